package adapter;

import android.view.View;

import checks.NullChecks;
import com.calvofen.by.number.data.model.CategoryWorkResource;
import functions.Callback;
import results.NoResult;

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
        NullChecks.checkParameterNotNull(listAdapter, "this$0");
        NullChecks.checkParameterNotNull(item, "$item");
        // The callback is read when clicked, not when the listener is built, so later assignments
        // take effect. When it is null, the click does nothing.
        Callback<CategoryWorkResource, NoResult> function1 = listAdapter.onItemClick;
        if (function1 != null) {
            function1.invoke(item);
        }
    }
}
