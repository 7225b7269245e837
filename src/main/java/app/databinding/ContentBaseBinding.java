/*
 * Holds the views of a screen built from a CoordinatorLayout, a FrameLayout and a RecyclerView,
 * plus the binding of an included toolbar layout. Every field is public final and set only by the
 * constructor, from the objects a subclass has pulled out of its binding slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RecyclerView listRecyclerView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * A child binding object, not a view; the toolbar's own views are reached through its fields.
     */
    @NonNull
    public final ToolbarBaseBinding toolbarBinding;
    public ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentFrame, RecyclerView listRecyclerView,
        CoordinatorLayout coordinatorLayout, ToolbarBaseBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.listRecyclerView = listRecyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarBinding = toolbarBinding;
    }
}
