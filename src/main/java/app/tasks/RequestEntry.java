/*
 * Holder for a request together with the name and parts that ViewTaskRunnable mode 0 passes to it.
 */
package app.tasks;

import java.util.List;

public final class RequestEntry implements r1.f_2 {
    public n1.i0_2.d_2 request;
    public String name;
    public List<Object> parts;
}
