/*
 * Kotlin function reference to the AdUnitCallbackSession constructor, so code that expects a
 * six-argument function can build sessions: invoke casts each untyped argument, null-checks it and
 * passes all six to the constructor in the same order.
 */
package ads4;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import functions.Function6;
import kotlin.jvm.internal.Intrinsics;
import reference.FunctionReferenceImpl;

public final class AdUnitSessionFactory extends FunctionReferenceImpl implements Function6 {
    /**
     * Single shared instance; it holds no state.
     */
    public static final AdUnitSessionFactory INSTANCE = new AdUnitSessionFactory();

    public AdUnitSessionFactory() {
        // The arguments give the arity 6, the class that owns the target, the name "<init>" that
        // denotes a constructor, and its descriptor text.
        super(6, AdUnitCallbackSession.class, "<init>", "<init>(Lcom/chartboost/sdk/internal/AdUnitManager/AdUnitManager;Landroid/os/Handler;Ljava/util/concurrent/atomic/AtomicReference;Ljava/util/concurrent/ScheduledExecutorService;Lcom/chartboost/sdk/internal/api/AdApiCallbackSender;Lcom/chartboost/sdk/tracking/Session;)V", 0);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        AdUnitManager adUnitManager = (AdUnitManager) p0;
        Handler handler = (Handler) p1;
        AtomicReference atomicReference = (AtomicReference) p2;
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) p3;
        AdApiCallbackSender adApiCallbackSender = (AdApiCallbackSender) p4;
        Session session = (Session) p5;
        // A null passes the casts above unchanged, so these checks are what reject it, naming the
        // slot p0 to p5; an argument of the wrong type fails earlier with ClassCastException.
        Intrinsics.checkNotNullParameter(adUnitManager, "p0");
        Intrinsics.checkNotNullParameter(handler, "p1");
        Intrinsics.checkNotNullParameter(atomicReference, "p2");
        Intrinsics.checkNotNullParameter(scheduledExecutorService, "p3");
        Intrinsics.checkNotNullParameter(adApiCallbackSender, "p4");
        Intrinsics.checkNotNullParameter(session, "p5");
        return new AdUnitCallbackSession(adUnitManager, handler, atomicReference, scheduledExecutorService, adApiCallbackSender, session);
    }
}
