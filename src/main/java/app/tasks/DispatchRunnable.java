/*
 * A Runnable that carries three untyped fields and picks one of three actions by mode when run.
 * Mode 0 feeds a signal's value and an ItemHolder's items to a CursorQuery. Mode 1 forwards all
 * three fields to a static helper. Any other mode delivers an event built from a path.
 */
package app.tasks;

// Merged from multiple lambda hosts
public final class DispatchRunnable implements Runnable {
    public final Object f1, f2, f3;
    public final int mode;
    
    public DispatchRunnable(Object f1, Object f2, Object f3, int mode) {
        this.mode = mode;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
    }
    
    @Override
    public final void run() {
        // Each mode expects specific types in f1 to f3, and a mismatch surfaces as a
        // ClassCastException only when run executes.
        switch (mode) {
            case 0:
                {
                    final CursorQuery query = (CursorQuery) this.f1;
                    final r1.e_2 signal = (r1.e_2) this.f2;
                    final ItemHolder holder = (ItemHolder) this.f3;
                    query.query.a(signal.c(), holder.items);
                }
                break;
            case 1:
                com.applovin.exoplayer2.b.g_2.a_2.f((com.applovin.exoplayer2.b.g_2.a_2) this.f1, (com.applovin.exoplayer2.v_2) this.f2, (com.applovin.exoplayer2.c.h_2) this.f3);
                break;
            default:
                {
                    final h4.a_2 callback = (h4.a_2) this.f1;
                    final g4.a_2 event = (g4.a_2) this.f2;
                    final String path = (String) this.f3;
                    // Does nothing when the callback is null, is not an h4.c_2, or the event is
                    // null; the path itself is not checked.
                    if (callback != null && callback instanceof h4.c_2 && event != null) {
                        ((h4.c_2) callback).e(new i4.e_2(path, event));
                    }
                }
                break;
        }
    }
}
