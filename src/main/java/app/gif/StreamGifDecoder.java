/*
 * Decodes GIF data from an InputStream by reading the whole stream into a byte array, wrapping it
 * in a ByteBuffer and handing it to byteBufferDecoder. b claims a stream only when animation is
 * not disabled in options and the header parsers identify it as a GIF; a then does the buffering.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import i3.v_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements g3.j_2 {

    public final List<ImageHeaderParser> parsers;
    public final g3.j_2<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final j3.b_2 arrayPool;

    public StreamGifDecoder(
            List<ImageHeaderParser> parsers,
            g3.j_2<ByteBuffer, GifDrawable> byteBufferDecoder,
            j3.b_2 arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean b(@NonNull Object o, @NonNull g3.h_2 options)
            throws IOException {
        InputStream source = (InputStream) o;
        // The option check comes first, so with DISABLE_ANIMATION set the header parsers never
        // touch the stream.
        return !options.c(GifOptions.DISABLE_ANIMATION)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public v_2 a(
            @NonNull Object o, int width, int height, @NonNull g3.h_2 options)
            throws IOException {
        InputStream source = (InputStream) o;
        byte[] data = inputStreamToBytes(source);
        if (data == null) {
            // A read failure yields null rather than an exception, so callers get no decoded
            // resource.
            return null;
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.a(byteBuffer, width, height, options);
    }

    @Nullable
    private static byte[] inputStreamToBytes(InputStream is) {
        // 16 KiB serves as both the read chunk size and the initial capacity; longer streams grow
        // the output buffer as chunks are appended.
        int bufferSize = 16 * 1024;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int nRead;
            byte[] data = new byte[bufferSize];
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }

}
