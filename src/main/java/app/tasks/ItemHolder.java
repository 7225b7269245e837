/*
 * Holder for the item list that DispatchRunnable mode 0 passes to its query.
 */
package app.tasks;

import java.util.List;

public final class ItemHolder implements r1.d_2 {
    public List<Object> items;
}
