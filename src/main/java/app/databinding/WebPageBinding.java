/*
 * Binds a page layout whose root linear layout includes a toolbar layout and holds a web view and
 * a full-screen loading view. The public constructor fills four slots from both an include table
 * and an id table. The private constructor passes the toolbar binding, the loading view and the
 * web view to WebViewBaseBinding and links the toolbar to this binding. Invalidating, checking and
 * executing all cover this binding first and then the toolbar binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebPageBinding  extends WebViewBaseBinding  {

     @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Four entries, one per slot: the root, the included toolbar at 1, and the web view and
        // loading view at 2 and 3.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_common_toolbar});
    }
    
    public static final @Nullable android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.web_view, 2);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.view_loading, 3);
    }

    public WebPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super call so the base fields can be filled from them
    private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the toolbar's child binding, not a view, so the cast needs it to be a
        // ToolbarBaseBinding; the 1 before it is the local field count.
        super(bindingComponent, root, 1
            , (ToolbarBaseBinding) bindings[1], (com.calvofen.by.number.ui.view.LoadingFullScreenView) bindings[3], (android.webkit.WebView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is 1 << 1, the bit after the single local field bit.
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
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
