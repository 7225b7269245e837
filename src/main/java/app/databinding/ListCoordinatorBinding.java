/*
 * Base binding for a coordinator-based list layout. It keeps the RecyclerView and the root
 * CoordinatorLayout as final fields, and a subclass supplies them after locating them in the
 * inflated views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListCoordinatorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  public ListCoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView layoutHeader, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
  }
}
