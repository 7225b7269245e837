/*
 * Holds the state of one cached download: its url, key, priority, target file, progress counters
 * and retry count. An atomic status serves as a claim flag, which tryLock moves from 0 to -1 so
 * only one caller wins. Here the response and result factories return empty values and the
 * callbacks do nothing.
 */
package ads4;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import errors.ErrorInfo;

public class CacheTask<T> {

    public final String key;
    public final String url;
    public final int priority;
    public final AtomicInteger status;
    public final File file;
    public long totalBytes;
    public long lastUpdate;
    public long bytesLoaded;
    public int retryCount;

    public CacheTask(String url, String key, int priority, File file) {
        this.url = url;
        this.key = key;
        this.priority = priority;
        // A new AtomicInteger starts at 0, the unclaimed state that tryLock expects.
        this.status = new AtomicInteger();
        this.file = file;
        this.bytesLoaded = 0;
        this.totalBytes = 0;
        this.lastUpdate = 0;
        this.retryCount = 0;
    }

    public CacheResponse createResponse() {
        return new CacheResponse(null, null, null);
    }

    public CacheResult createResult(RequestContext context) {
        return CacheResult.of(null);
    }

    // Moves the status from 0 to -1, succeeding only for the first caller
    public boolean tryLock() {
        return status.compareAndSet(0, -1);
    }

    public void onResponse(T data, RequestContext context) { }
    public void onProgress(String key, long totalBytes) { }
    public void onError(ErrorInfo error, RequestContext context) { }
}
