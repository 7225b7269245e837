/*
 * Immutable bundle of the Android context, the background scheduled executor and the SDK
 * initializer, each of which must be non-null.
 */
package ads4;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class ApiDependencies {
    public final Context context;
    public final ScheduledExecutorService backgroundExecutor;
    public final SdkInitializer sdkInitializer;

    public ApiDependencies(Context context, ScheduledExecutorService scheduledExecutorService, SdkInitializer sdkInitializer) {
        // The checks run before any field is assigned, so a null argument aborts construction; the
        // executor's check reports it as backgroundExecutor.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scheduledExecutorService, "backgroundExecutor");
        Intrinsics.checkNotNullParameter(sdkInitializer, "sdkInitializer");
        this.context = context;
        this.backgroundExecutor = scheduledExecutorService;
        this.sdkInitializer = sdkInitializer;
    }
}
