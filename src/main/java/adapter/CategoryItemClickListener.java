/*
 * Forwards a click on a row to the adapter's item-click callback, passing the CategoryWorkResource
 * captured when the listener was built. The callback is fetched from the adapter on every click,
 * so one set after binding is still used.
 */
package adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.calvofen.by.number.data.model.CategoryWorkResource;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryListAdapter viewHolder;
    public final CategoryWorkResource resource;

    public CategoryItemClickListener(CategoryListAdapter worksViewHolder, CategoryWorkResource item) {
        this.viewHolder = worksViewHolder;
        this.resource = item;
    }

    @Override
    public final void onClick(View view) {
        CategoryListAdapter listAdapter = this.viewHolder;
        CategoryWorkResource item = this.resource;
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // A null callback makes the click do nothing rather than fail.
        Function1<CategoryWorkResource, Unit> function1 = listAdapter.getOnItemClick();
        if (function1 != null) {
            function1.invoke(item);
        }
    }
}
