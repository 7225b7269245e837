package app.gif;

/**
 * DISABLE_ANIMATION defaults to false, so GIF streams are handled unless a request sets it.
 */
public final class GifOptions {
    /** The format that will be used to determine what type of <code>Bitmap</code> to decode. */
    public static final g3.g_2<g3.b_2> DECODE_FORMAT =
            g3.g_2.a("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    g3.b_2.PREFER_ARGB_8888);

    /** When true, {@link StreamGifDecoder} does not handle the stream. */
    public static final g3.g_2<Boolean> DISABLE_ANIMATION =
            g3.g_2.a("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
