/*
 * A do-nothing Runnable, kept as one shared instance for callers that need some action.
 */
package app.ui.actions;

import com.calvofen.by.number.ui.core.activity.PaintPathActivity;

public final class NoOpPaintPathTask implements Runnable {
    public static final NoOpPaintPathTask instance = new NoOpPaintPathTask();

    @Override
    public final void run() {
    }
}
