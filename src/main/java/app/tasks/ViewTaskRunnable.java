/*
 * A Runnable holding one target and a mode that selects the action. Mode 0 sends a RequestEntry's
 * name and parts to its request, and mode 1 forwards to a static helper. Mode 2 clears
 * MainActivity's backPressedOnce flag. Any other mode clears a paint activity's isTimed flag and
 * starts image parsing.
 */
package app.tasks;

import com.calvofen.by.number.ui.MainActivity;
import app.ui.actions.PaintPathActivityBase;
import app.ui.actions.ParseImageSuspend;

// Merged from multiple lambda hosts
public final class ViewTaskRunnable implements Runnable {
    public final Object f1;
    public final int mode;
    
    public ViewTaskRunnable(Object f1, int mode) {
        this.mode = mode;
        this.f1 = f1;
    }
    
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The RequestEntry's request field must already be set, since it is dereferenced
                // here.
                final RequestEntry entry = (RequestEntry) this.f1;
                entry.request.a(entry.name, entry.parts);
                break;
            case 1:
                com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2) this.f1);
                break;
            case 2:
                {
                    final MainActivity mainActivity = (MainActivity) this.f1;
                    mainActivity.backPressedOnce = false;
                }
                break;
            default:
                {
                    final PaintPathActivityBase paintPathActivityBase = (PaintPathActivityBase) this.f1;
                    paintPathActivityBase.isTimed = false;
                    // Clears isTimed before handing a new ParseImageSuspend to l.a_2.r, so the
                    // flag is already false when that call runs.
                    l.a_2.r(c.b_2.c(), null, 0, new ParseImageSuspend(paintPathActivityBase, null), 3, null);
                }
                break;
        }
    }
}
