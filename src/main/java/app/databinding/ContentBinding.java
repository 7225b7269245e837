/*
 * Binds a CoordinatorLayout screen whose AppBarLayout includes a common toolbar layout.
 * mapBindings fills five slots, using sIncludes for the toolbar and sViewsWithIds for the content
 * frame and list, and the private constructor hands them to ContentBaseBinding. The toolbar
 * binding is registered as a contained child. As a result, invalidateAll, hasPendingBindings and
 * executeBindings each pass through to it after handling this binding's own flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

public class ContentBinding extends ContentBaseBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the AppBarLayout that holds the include, and slot 2 receives the toolbar's
        // binding; IncludedLayouts is sized to the same five slots that mapBindings fills.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_toolbar"},
            new int[] {2},
            new int[] {tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_content, 3);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.recyclerview_content, 4);
    }

    public ContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (ToolbarBaseBinding) bindings[2]
            );
        ((AppBarLayout) bindings[1]).setTag(null);
        this.coordinatorLayout.setTag(null);
        // Makes the toolbar a contained child, so a rebind it requests is routed through this
        // binding instead of being scheduled on its own.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is 1 << 1, the bit just past the single local field slot passed to super;
                // any nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is clear; a pending toolbar still makes the
        // whole binding report pending.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
