/*
 * Resource decoder that accepts every source unconditionally and builds its result from the source
 * alone, using the shared bitmapPool.
 */
package app.gif;

import androidx.annotation.NonNull;

import i3.v_2;

import java.io.IOException;

public final class BitmapResourceDecoder implements g3.j_2 {

    public final j3.d_2 bitmapPool;

    public BitmapResourceDecoder(j3.d_2 bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean b(@NonNull Object source, @NonNull g3.h_2 options) throws IOException {
        return true;
    }

    @Override
    public v_2 a(
            @NonNull Object source, int width, int height, @NonNull g3.h_2 options)
            throws IOException {
        // Width, height and options are ignored; source must be an e3.a_2, or the cast throws
        // ClassCastException.
        return p3.e_2.b(((e3.a_2) source).a(), bitmapPool);
    }

}
