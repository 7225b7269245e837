/*
 * Hands out one general ExecutorService plus SdkExecutor schedulers named by role, so callers pick
 * an executor by the kind of work.
 */
package ads.util;

import java.util.concurrent.ExecutorService;

public interface ExecutorProvider {

    ExecutorService getExecutorService();

    SdkExecutor getMainScheduler();

    SdkExecutor getTrampolineScheduler();

    SdkExecutor getNewThreadScheduler();

    SdkExecutor getNetworkScheduler();

    SdkExecutor getDatabaseScheduler();

    SdkExecutor getCacheScheduler();

    SdkExecutor getIoScheduler();

    SdkExecutor getComputeScheduler();

    SdkExecutor getSingleScheduler();
}
