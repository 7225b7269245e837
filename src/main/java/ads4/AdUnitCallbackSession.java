/*
 * Ad unit session that passes its collaborators to AdUnitSessionBase and keeps its own references;
 * it decides whether the session is allowed from the status in a shared atomic reference, and it
 * ignores every event given to onEvent.
 */
package ads4;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class AdUnitCallbackSession extends AdUnitSessionBase {
    public final AdUnitManager adUnitManager;
    public final Handler handler;
    public final AtomicReference<SessionRef> adReference;
    public final ScheduledExecutorService executor;

    public AdUnitCallbackSession(AdUnitManager adUnitManager, Handler handler, AtomicReference<SessionRef> adReference, ScheduledExecutorService executor, AdApiCallbackSender callbackSender, Session session) {
        super(adUnitManager, adReference, executor, callbackSender, session);
        this.adUnitManager = adUnitManager;
        this.handler = handler;
        this.adReference = adReference;
        this.executor = executor;
    }

    // Allowed unless a status is present that says otherwise.
    public final boolean isAllowed() {
        SessionRef.Status status;
        // Reading the reference once gives a single snapshot, so the null checks and the status
        // read see the same object even if another thread swaps it.
        SessionRef sessionRef = this.adReference.get();
        if (sessionRef != null && (status = sessionRef.status) != null) {
            return status.allowed;
        }
        return true;
    }

    @Override
    public void onEvent(String state) {
    }
}
