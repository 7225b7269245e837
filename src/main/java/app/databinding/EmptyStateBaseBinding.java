/*
 * Holds the list and empty-state views of a layout as public final fields: a RecyclerView, a
 * ConstraintLayout and a TextView. A subclass supplies them by constructor position after pulling
 * them from its binding slots, and they are never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    public EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView emptyImage, ConstraintLayout contentLayout, RecyclerView recyclerView,
        TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
