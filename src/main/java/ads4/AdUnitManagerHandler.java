/*
 * Ad unit session that only passes its collaborators to AdUnitSessionBase and keeps the manager,
 * handler and executor; it adds no behavior of its own.
 */
package ads4;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class AdUnitManagerHandler extends AdUnitSessionBase {
    public final AdUnitManager adUnitManager;
    public final Handler handler;
    public final ScheduledExecutorService executor;

    public AdUnitManagerHandler(AdUnitManager adUnitManager, Handler handler, AtomicReference<SessionRef> adReference, ScheduledExecutorService executor, AdApiCallbackSender callbackSender, Session session) {
        // The atomic reference goes only to the base class; no field here holds it.
        super(adUnitManager, adReference, executor, callbackSender, session);
        this.adUnitManager = adUnitManager;
        this.handler = handler;
        this.executor = executor;
    }
}
