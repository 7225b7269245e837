/*
 * Binds the main screen layout into BottomNavBinding: fragment_container, iv_main_interactive_ads,
 * the bottom navigation, container_feed_guide and the root FrameLayout. mapBindings collects them
 * by slot, and the private constructor hands them to the base in its parameter order. dirtyFlags,
 * guarded by the object's lock, records a pending rebind, which executeBindings clears and does
 * nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvofen.by.number.ui.view.BottomNavigation;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

public class MainScreenBinding extends BottomNavBinding  {

    /**
     * Four child IDs take slots 1 to 4. The root in slot 0 brings the count passed to mapBindings
     * to 5.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment_container, 1);
        viewIdMap.put(R.id.iv_main_interactive_ads, 2);
        viewIdMap.put(R.id.layout_bottom_navigation, 3);
        viewIdMap.put(R.id.container_feed_guide, 4);
    }
    public long dirtyFlags = -1;
    
    public MainScreenBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    // Views are mapped once and handed to the base binding.
    private MainScreenBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, final Object[] bindings) {
        // Slot 0 is the root view, passed last as containerFour; the order here must match the base
        // constructor's parameter list.
        super(bindingComponent, view, 0, (FrameLayout) bindings[4], (FrameLayout) bindings[1], (FrameLayout) bindings[2], (BottomNavigation) bindings[3], (FrameLayout) bindings[0]);
        // Clears the root's plain tag. The binding is stored under the dataBinding key set next.
        this.containerFour.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules one executeBindings pass right after construction.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and variable without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
