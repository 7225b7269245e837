/*
 * Mixes a JSON reader callback with mode-keyed player callbacks. The JSON path reads one object's
 * baseAddress, size, name and uuid fields in any order and skips unknown keys. It builds a ta.n_2
 * only when baseAddress, size and name were all present. fromBundle picks a restorer by mode, the
 * other methods ignore mode, and the seven VARIANT instances hold modes 0 to 6.
 */
package app.tasks;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

// Merged from multiple lambda hosts
public final class MetadataParser implements u.a_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.d.h_2.a_2,
        com.applovin.exoplayer2.e.l_2, ua.a_2.a_3 {
    @Override
    public Object a(final JsonReader jsonReader) throws IOException {
        // Expects the reader to be positioned at the start of an object; the matching endObject
        // leaves it just past that object.
        jsonReader.beginObject();
        Long value = null;
        Long value2 = null;
        String s = null;
        String s2 = null;
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            // A repeated key overwrites the earlier value, because each case just assigns.
            switch (nextName) {
                default: {
                    jsonReader.skipValue();
                    continue;
                }
                case "baseAddress": {
                    value = jsonReader.nextLong();
                    continue;
                }
                case "uuid": {
                    // The uuid arrives Base64-encoded and is decoded into a string; it is optional
                    // and stays null when absent.
                    s2 = new String(Base64.decode(jsonReader.nextString(), 2), ta.a0_2.a_5);
                    continue;
                }
                case "name": {
                    s = jsonReader.nextString();
                    Objects.requireNonNull(s, "Null name");
                    continue;
                }
                case "size": {
                    value2 = jsonReader.nextLong();
                    continue;
                }
            }
        }
        jsonReader.endObject();
        // Collects the names of missing required fields through the helper. If only baseAddress is
        // missing, the string is " baseAddress" and the later branches leave it unchanged. An
        // empty result means all three were read.
        String string = "";
        if (value == null) {
            string = " baseAddress";
        }
        String string2 = string;
        if (value2 == null) {
            string2 = com.google.android.gms.internal.ads.a_2.b(string, " size");
        }
        String string3 = string2;
        if (s == null) {
            string3 = com.google.android.gms.internal.ads.a_2.b(string2, " name");
        }
        if (string3.isEmpty()) {
            return new ta.n_2(value, value2, s, s2, null);
        }
        // Reports every missing field in one message instead of stopping at the first.
        throw new IllegalStateException(com.google.android.gms.internal.ads.a_2.b("Missing required properties:", string3));
    }
    
    @Override
    public Object apply(final Object o) {
        // Returns null for every input without touching it.
        return null;
    }
    
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(final Uri uri, final Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }
    
    public final int mode;
    
    @Override
    public void release() {
        com.applovin.exoplayer2.d.i0_2.a();
    }
    
    public MetadataParser(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.e_2.b();
    }
    
    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(final Bundle bundle) {
        // Modes 1 and 2 each use their own restorer, and modes 0 and 3 to 6 share the default.
        switch (mode) {
            default: {
                return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
            }
            case 1: {
                return an.a_2.b(bundle);
            }
            case 2: {
                return ba_2.b(bundle);
            }
        }
    }
    
    public static final MetadataParser VARIANT_A = new MetadataParser(0);
    public static final MetadataParser VARIANT_B = new MetadataParser(1);
    public static final MetadataParser VARIANT_C = new MetadataParser(2);
    public static final MetadataParser VARIANT_D = new MetadataParser(3);
    public static final MetadataParser VARIANT_E = new MetadataParser(4);
    public static final MetadataParser VARIANT_F = new MetadataParser(5);
    public static final MetadataParser VARIANT_G = new MetadataParser(6);
}
