/*
 * Stateless callbacks. apply calls U on its argument, the JSON callback defers to ua.a_2.a, and
 * createExtractors returns a fixed extractor list that a reuses by passing this. The two static
 * instances behave identically because the class has no instance fields.
 */
package app.tasks;

import android.net.Uri;
import android.util.JsonReader;

import java.util.Map;

// Merged from multiple lambda hosts
public final class StreamExtractorFactory implements u.a_2, com.applovin.exoplayer2.e.l_2, ua.a_2.a_3 {
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(final Uri uri, final Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }
    
    @Override
    public Object apply(final Object o) {
        return ((r1.b_2) o).U();
    }
    
    @Override
    public final Object a(final JsonReader jsonReader) {
        return ua.a_2.a(jsonReader);
    }
    
    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.w_2.b();
    }
    
    public static final StreamExtractorFactory jsonInstance = new StreamExtractorFactory();
    public static final StreamExtractorFactory defaultInstance = new StreamExtractorFactory();
}
