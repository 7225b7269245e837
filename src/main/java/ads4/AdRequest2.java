/*
 * A load request that shares a reference counter and a listener slot with sibling requests.
 * Building a request increments the shared counter. Each dispatch decrements it and runs the
 * listener once on the given executor, either when the counter reaches zero or on the first
 * unsuccessful dispatch. Requests sort by priority rank.
 */
package ads4;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class AdRequest2 implements Comparable {
    public final AtomicInteger refCount;
    public final int priority;

    public final String placementId;
    public final String adSource;
    public final String adFormat;
    public final long startNanos;
    public final AtomicInteger loadCount;
    public final String requestId;
    public final AtomicReference<UpdateListener> listenerRef;
    public final AdUnit adUnit;

    public AdRequest2(AdUnit adUnit, int priority, String placementId, String adSource, String adFormat, AtomicInteger refCount,
                      AtomicReference listenerRef, long startNanos, AtomicInteger loadCount, String requestId) {
        this.adUnit = adUnit;
        this.priority = priority;
        this.placementId = placementId;
        this.adSource = adSource;
        this.adFormat = adFormat;
        this.refCount = refCount;
        this.listenerRef = listenerRef;
        this.startNanos = startNanos;
        this.loadCount = loadCount;
        this.requestId = requestId;
        // Each request counts itself in the shared counter, so the counter reaches zero only after
        // every request built on it has been dispatched.
        refCount.incrementAndGet();
    }

    public void dispatch(Executor executor, boolean successful) {
        // For example, two requests share a counter of 2. The first successful dispatch brings it
        // to 1 and notifies no one. The second brings it to 0 and notifies. A failure notifies at
        // once, whatever the count.
        if (this.refCount.decrementAndGet() == 0 || !successful) {
            // getAndSet(null) hands the listener to exactly one caller, so any later dispatch
            // finds null and does nothing.
            UpdateListener listener = this.listenerRef.getAndSet(null);
            if (listener != null) {
                // The elapsed time since startNanos is truncated to milliseconds and cast to int.
                int responseMillis = (int) TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.startNanos);
                Objects.requireNonNull(adUnit);
                executor.execute(new AdLoadTask(listener, successful, responseMillis, loadCount.get()));
            }
        }
    }

    @Override
    public int compareTo(Object other) {
        AdRequest2 request = (AdRequest2) other;
        // A lower rank sorts first. The other object must be an AdRequest2, or the cast throws
        // ClassCastException.
        return util.Priorities.rank(this.priority) - util.Priorities.rank(request.priority);
    }

}
