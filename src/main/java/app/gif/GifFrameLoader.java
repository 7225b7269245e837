/*
 * Drives frame-by-frame playback. loadNextFrame advances gifDecoder, loads the decoder through
 * requestBuilder into a FrameTarget, and that target posts a main-looper message for the moment
 * its frame is due. FrameCallback turns that message into onFrameReady, which swaps currentFrame,
 * notifies listeners and starts the next load, so while started is true each shown frame chains
 * the following one. The flags started, loading and cleared are shared by these steps and decide
 * whether a finished frame is shown, parked in pendingFrame or released. Replaced frames go back
 * through requestManager via a clear message.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import g3.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// 加载多帧
public class GifFrameLoader {
    public final RequestManager requestManager;
    public final Handler handler;
    public final List<FrameListener> listeners;
    public final j3.d_2 bitmapPool;
    public final e3.a_2 gifDecoder;

    /**
     * Reassigned by setFrameTransformation, so every frame load after that carries the
     * transformation option.
     */
    public RequestBuilder<Bitmap> requestBuilder;

    /**
     * While false, loadNextFrame does nothing and frames that finish are parked in pendingFrame
     * instead of being shown.
     */
    public boolean started;
    public boolean loading;
    /**
     * Once true, any frame that finishes is routed straight to the clear message instead of being
     * shown.
     */
    public boolean cleared;

    /** 保存当前图片 */
    public FrameTarget currentFrame;

    /** 正在加载的下一帧 */
    public FrameTarget nextFrame;
    /** 未开始显示时已加载完成的帧 */
    public FrameTarget pendingFrame;

    public l_2<Bitmap> transformation;

    /**
     * Holds firstFrame until the first loaded frame with a bitmap arrives; then it is handed to
     * bitmapPool and nulled.
     */
    public Bitmap frameBitmap;

    public int bitmapSize;

    // 原始大小
    public int width;
    public int height;

    public interface FrameListener {
        void onNextFrame();
    }

    public GifFrameLoader(
            Glide glide,
            e3.a_2 gifDecoder,
            int width,
            int height,
            l_2<Bitmap> transformation,
            Bitmap firstFrame
    ) {

        // The options built here (i3.k_2.a, the x and u flags and n(width, height)) become part of
        // requestBuilder, so every later frame request inherits them.
        i3.k_2 diskCacheStrategy = i3.k_2.a;
        final j3.d_2 bitmapPool = glide.bitmapPool;
        final RequestManager requestManager = Glide.with(glide.glideContext.getBaseContext());
        final RequestBuilder<Bitmap> requestBuilder = Glide.with(glide.glideContext.getBaseContext())
                .asBitmap()
                .apply(
                        ((y3.f_2) new y3.f_2()
                                .e(diskCacheStrategy)
                                .x(true)
                                .u(true))
                                .n(width, height)
                );
        listeners = new ArrayList<>();
        this.requestManager = requestManager;
        // The handler is bound to the main looper, so FrameCallback, and through it onFrameReady,
        // runs on the main thread wherever the load completes.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;

        this.gifDecoder = gifDecoder;

        // Must come after requestBuilder is assigned, because setFrameTransformation reads and
        // replaces it.
        setFrameTransformation(transformation, firstFrame);
    }

    /** 加载下一帧 */
    public final void loadNextFrame() {
        // Skips when stopped or while a load is already running, so repeated calls never start
        // overlapping requests.
        if (!started || loading) {
            return;
        }

        // A frame that finished before start is shown now instead of loading a new one;
        // pendingFrame is nulled first so it cannot be shown twice.
        if (pendingFrame != null) {
            FrameTarget temp = pendingFrame;
            pendingFrame = null;
            onFrameReady(temp);
            return;
        }

        // 开始加载下一帧图片
        loading = true;
        // 获取下一帧的延迟时间
        int delay = gifDecoder.d();
        // Example: uptimeMillis 1000 and a delay of 100 give targetTime 1100, when the ready
        // message is delivered.
        long targetTime = SystemClock.uptimeMillis() + delay;
        // The decoder is advanced before the target is built, so the index stored in FrameTarget
        // is read after the b() call.
        gifDecoder.b();
        nextFrame = new FrameTarget(handler, gifDecoder.e(), targetTime);

        // 随机签名，使每一帧都不命中缓存
        b4.d_2 signature = new b4.d_2(Math.random());
        RequestBuilder<Bitmap> load = requestBuilder.apply(
                (y3.f_2) new y3.f_2()
                        .t(signature)
        );

        // The decoder itself is the load model, and nextFrame is the target that receives the
        // bitmap.
        load = load.load(gifDecoder);
        load.into(nextFrame, /* targetListener= */ null, load, c4.e_2.a);
    }

    // 处理图片
    public void onFrameReady(FrameTarget frame) {
        // Reset first so that the trailing loadNextFrame call, or a later start, is allowed to
        // issue the next request.
        loading = false;
        if (cleared) {
            // After clearing, a finished frame is released through the clear message instead of
            // being shown.
            handler.obtainMessage(FrameCallback.MSG_FRAME_CLEAR, frame).sendToTarget();
            return;
        }

        // 可能当前没有真的在显示，但已经加载完成
        if (!started) {
            pendingFrame = frame;
            return;
        }

        // 回收以前的图片
        if (frame.bitmap != null) {
            if (frameBitmap != null) {
                bitmapPool.d(frameBitmap);
                frameBitmap = null;
            }
            FrameTarget previous = currentFrame;
            currentFrame = frame;
            // Listeners are walked from last to first, so one that removes itself inside
            // onNextFrame does not shift the entries still to visit.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                FrameListener listener = listeners.get(i);
                listener.onNextFrame();
            }
            if (previous != null) {
                // The old frame is released only after currentFrame points at the new one and
                // listeners have run.
                handler.obtainMessage(FrameCallback.MSG_FRAME_CLEAR, previous).sendToTarget();
            }
        }
        // Runs even when frame.bitmap is null, in which case currentFrame and the listeners were
        // left untouched; pacing comes from targetTime, not from this call.
        loadNextFrame();
    }

    // 设置图片
    public void setFrameTransformation(l_2<Bitmap> transformation, Bitmap firstFrame) {
        // A null transformation throws before any field changes; a null firstFrame throws after
        // transformation is already stored.
        this.transformation = Objects.requireNonNull(transformation, "Argument must not be null");
        this.frameBitmap = Objects.requireNonNull(firstFrame, "Argument must not be null");
        this.requestBuilder =
                this.requestBuilder.apply(new y3.f_2().v(transformation, true));
        this.bitmapSize = c4.k_2.d(firstFrame);
        // Width and height come from firstFrame, not from the constructor arguments of the same
        // names.
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }

    /**
     * Load target for one frame; it keeps the delivered bitmap and delays notification until
     * targetTime.
     */
    public static class FrameTarget extends z3.c_2 {
        public final int index;
        public final Handler handler;
        public final long targetTime;
        public Bitmap bitmap;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void b(
                @NonNull Object resource,
                @Nullable a4.b_2 transition) {
            bitmap = (Bitmap) resource;
            Message msg = handler.obtainMessage(FrameCallback.MSG_FRAME_READY, this);
            // sendMessageAtTime uses the uptimeMillis clock, matching how targetTime was computed;
            // a time already past is handled as soon as possible.
            handler.sendMessageAtTime(msg, targetTime);

        }

        @Override
        public void h(@Nullable Drawable errorDrawable) {
            // On failure only bitmap is reset; no message is posted here.
            bitmap = null;
        }
    }

    public class FrameCallback implements Handler.Callback {
        private static final int MSG_FRAME_READY = 1;
        private static final int MSG_FRAME_CLEAR = 2;

        @Override
        public boolean handleMessage(Message msg) {
            // MSG_FRAME_READY is reported as handled by returning true; MSG_FRAME_CLEAR and
            // unknown codes end with false.
            switch (msg.what) {
                case MSG_FRAME_READY:
                    FrameTarget target = (FrameTarget) msg.obj;
                    onFrameReady(target);
                    return true;
                case MSG_FRAME_CLEAR:
                    target = (FrameTarget) msg.obj;
                    requestManager.l(target);
                    break;
            }
            return false;
        }
    }

}
