/*
 * Holds a seven-day cache lifetime in seconds and a flag set by init.
 */
package ads4;

import java.util.concurrent.TimeUnit;

public interface AdConstants {

    /**
     * Seven days of 86,400 seconds gives 604,800.
     */
    int cacheTtlSeconds = (int) TimeUnit.DAYS.toSeconds(7);

    boolean ready = init();

    static boolean init() {
        // Time constants
        long retryIntervalMs = TimeUnit.SECONDS.toMillis(15);
        return true;
    }
}
