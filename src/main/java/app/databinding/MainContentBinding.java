/*
 * Base binding for the main content layout. It holds the content FrameLayout, the RecyclerView,
 * the root CoordinatorLayout and a nested ToolbarCategoryBinding for the included toolbar. Because
 * the toolbar is kept as a binding rather than a view, the subclass can forward invalidation and
 * pending checks to it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ToolbarCategoryBinding toolbarCategory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  public MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, ToolbarCategoryBinding toolbarCategory, RecyclerView recyclerView,
      CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.toolbarCategory = toolbarCategory;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
  }
}
