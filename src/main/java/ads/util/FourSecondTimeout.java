package ads.util;

import java.util.concurrent.TimeUnit;

/**
 * A timeout of 4 seconds, applied only while {@link TimeoutState#isEnabled()} is true.
 */
public class FourSecondTimeout implements Settings2 {
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(4);

    @Override
    public long getTimeout() {
        // Long.MAX_VALUE stands for no timeout while disabled.
        return TimeoutState.isEnabled() ? timeoutMillis : Long.MAX_VALUE;
    }
}
