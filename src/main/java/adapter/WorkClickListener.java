/*
 * One click listener serving two unrelated cases, chosen by kind. Kind 0 hands a
 * CategoryWorkResource to the CategoryAdapter's item-click callback, if one is set. Any other kind
 * makes the paint activity select the color held by a ColorViewHolder. Owner and payload are plain
 * Objects whose types depend on kind.
 */
package adapter;

import android.view.View;

import app.ui.actions.PaintPathActivityBase;
import kotlin.jvm.internal.Intrinsics;
import com.calvofen.by.number.data.model.CategoryWorkResource;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WorkClickListener implements View.OnClickListener {
    public final int kind;// 0: category work item click, otherwise color selection
    public final Object owner;
    /**
     * A CategoryWorkResource for kind 0, a PaintPathActivityBase.ColorViewHolder otherwise.
     */
    public final Object payload;

    public WorkClickListener(Object obj, Object obj2,int kind) {
        this.kind = kind;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                CategoryWorkResource item = (CategoryWorkResource) payload;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Function1<CategoryWorkResource, Unit> function1 = categoryAdapter.getOnItemClick();
                // With no callback registered the click falls through to the return below and has
                // no effect.
                if (function1 != null) {
                    function1.invoke(item);
                    return;
                }
                return;
            }

            default: {
                PaintPathActivityBase paintActivity = (PaintPathActivityBase) owner;
                // The holder supplies the color chosen; both false arguments leave selectColor's
                // other options off.
                PaintPathActivityBase.ColorViewHolder holder = (PaintPathActivityBase.ColorViewHolder) payload;

                Intrinsics.checkNotNullParameter(paintActivity, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // The third flag takes its default value
                paintActivity.selectColor(holder.getPaintedColor(), false, false);
                return;
            }
        }
    }
}
