/*
 * Passes the MoreItem captured at construction to the MoreAdapter's item-click callback, which is
 * read fresh on every click; with no callback set the click is ignored.
 */
package adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ItemCallbackClickListener implements View.OnClickListener {
    public final MoreAdapter owner;
    public final MoreItem item;

    public ItemCallbackClickListener(MoreAdapter obj, MoreItem obj2) {
        this.owner = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        MoreAdapter moreAdapter = this.owner;
        MoreItem moreItem = this.item;

        // Both captured references must be non-null or these checks throw first.
        Intrinsics.checkNotNullParameter(moreAdapter, "this$0");
        Intrinsics.checkNotNullParameter(moreItem, "$item");
        Function1<MoreItem, Unit> function1 = moreAdapter.getOnItemClick();
        if (function1 != null) {
            function1.invoke(moreItem);
        }
    }
}
