/*
 * Runs after one palette colour is fully painted. It drops that colour from the activity's colour
 * list and adapter, then either completes the picture or selects another colour. The three values
 * are captured at construction, and the activity's state is read only when the task runs.
 */
package app.ui.actions;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import log.DebugLog;
import report.ErrorReporter;
import app.model.Svg;

public final class PaintColorFinishedTask implements Runnable {
    public final PaintPathActivityBase owner;
    public final int colorIndex;
    /**
     * Adapter position of the finished colour; after removal it is also the index of the colour
     * that moved into its place.
     */
    public final int position;

    public PaintColorFinishedTask(PaintPathActivityBase owner, int colorIndex, int position) {
        this.owner = owner;
        this.colorIndex = colorIndex;
        this.position = position;
    }

    @Override
    public final void run() {
        PaintPathActivityBase activity = this.owner;
        int colorIndex = this.colorIndex;
        int after = this.position;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Removal uses Integer.valueOf so the list removes by value, not by index; the adapter is
        // then told the row at position went away, and a null adapter throws.
        if (activity.getPaintColorList().contains(colorIndex)) {
            DebugLog.d("PaintPathActivityTAG", "onPaintColorFinished, remove color result = "
                    + activity.getPaintColorList().remove(Integer.valueOf(colorIndex)));
            RecyclerView.Adapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.notifyItemRemoved(after);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        Svg svg = activity.getSvg().svg;
        int totalCount = svg.totalCount;
        // Every path painted: the picture is complete.
        if (totalCount > 0 && svg.paintedCount >= totalCount) {
            activity.paintCompleted();
        } else {
            // The next choice is the colour now at the same position: list [3,5,7] with 5 finished
            // at position 1 becomes [3,7] and selects 7. If the removed row was last, the first
            // colour is taken instead.
            Integer fallbackIndex = (Integer) CollectionsKt.getOrNull(activity.getPaintColorList(), after);
            if (fallbackIndex == null) {
                fallbackIndex = (Integer) CollectionsKt.firstOrNull(activity.getPaintColorList());
            }
            if (fallbackIndex == null) {
                // No colours remain while the picture is unfinished, so the work item's id is
                // reported instead of selecting a colour.
                ErrorReporter.report(activity.getPaintWorkItem().getItemId(), "onPaintColorFinished");
            } else {
                activity.selectColor(fallbackIndex, false, true);
            }
        }
    }
}
