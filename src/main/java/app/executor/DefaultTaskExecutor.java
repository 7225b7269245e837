/*
 * Pairs a SerialExecutor wrapping the supplied executor with a main-thread executor that posts
 * each runnable to a Handler on the main Looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import concurrent.SerialExecutor;

import java.util.concurrent.Executor;

public class DefaultTaskExecutor implements TaskExecutor {


    public final SerialExecutor executorDelegate;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable runnable) {
            // Posting always queues the runnable, so it runs later even when called from the main
            // thread.
            mainHandler.post(runnable);
        }


    };


    public DefaultTaskExecutor(@NonNull Executor executor) {
        executorDelegate = new SerialExecutor(executor
        );
    }

}
