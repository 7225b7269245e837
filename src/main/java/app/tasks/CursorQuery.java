/*
 * Holder whose query field DispatchRunnable mode 0 reads and calls a on.
 */
package app.tasks;

public final class CursorQuery implements r1.b_2 {
    public n1.i0_2.d_2 query;
}
