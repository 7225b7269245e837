/*
 * The SmartRefreshLayout root is also the refreshLayout field, and the RecyclerView, the one view
 * with an id, takes slot 1. There are no variables, so a rebind only clears the dirty flag. The
 * constructor clears the root's tag, stores the binding on it and requests the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

/**
 * Binding of fragment_feed_content_list.
 */
public class RefreshListBinding extends RefreshListBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids below take the slots after it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerview_content, 1);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root and recyclerview_content.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is passed as refreshLayout because the root view is that layout; the id table gives
    // it no slot of its own.
    super(bindingComponent, root, 0, (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    // Cleared through View: SmartRefreshLayout 2.0.5 has support-library supertypes that javac
    // cannot resolve for a call on it.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings clears the flag.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
