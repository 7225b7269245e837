/*
 * An image view that replays an SVG document shape by shape. SvgReplayTask draws a base frame into
 * a bitmap sized from the view and the document bounds. Each run then paints the next batch of
 * listed elements onto that same bitmap, in proportion to elapsed time, and reposts itself until
 * progress reaches 1, when the finish listener is called. The task must be built after layout,
 * because it reads the view's width and height. Its run method reads the outer svg field and
 * shares layerDrawable with later runs, so svg must be set before the first run.
 */
package com.calvofen.by.number.ui.core.svgcustom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.state.LoadState;
import app.state.SvgDocument;

import utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.Svg;

public class SVGReplayView extends AppCompatImageView {
    public static final int DEFAULT_LAYER_INDEX = 0;

    public SvgDocument svg;
    public OnAnimationFinishListener onAnimationFinishListener;
    public LayerDrawable layerDrawable;

    public SVGReplayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public OnAnimationFinishListener getOnAnimationFinishListener() {
        return onAnimationFinishListener;
    }

    public void setOnAnimationFinishListener(OnAnimationFinishListener onAnimationFinishListener) {
        this.onAnimationFinishListener = onAnimationFinishListener;
    }

    public interface OnAnimationFinishListener {
        void onFinish();
    }

    public class SvgReplayTask implements Runnable {
        public SvgDocument document;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public BitmapDrawable frameDrawable;
        /**
         * nextIndex is the first listed path not yet drawn, and lastIndex is the last path due at
         * the current progress; both persist between runs so that each path is painted once.
         */
        public long nextIndex = 0, lastIndex = 0, startTime, durationMs;
        public List<String> pathIds = new ArrayList<>();
        public Matrix matrix = new Matrix();

        public SvgReplayTask(SvgDocument document, List<String> pathIds) {
            this.document = document;
            this.pathIds.addAll(pathIds);

            // Tính kích thước bitmap theo kích thước view, giữ nguyên tỷ lệ
            float aspectRatio = document.bounds().width() / document.bounds().height();
            float targetWidth, targetHeight;

            // Tính kích thước dựa trên tỷ lệ khung và tỷ lệ SVG
            if (aspectRatio > 1) { // SVG ngang
                // Wide documents fill the view width and tall or square ones fill the height; for
                // example, bounds of 200x100 on a 1080-wide view give 1080x540, and bounds of
                // 100x200 on a 1600-high view give 800x1600.
                targetWidth = getWidth();
                targetHeight = targetWidth / aspectRatio;
            } else { // SVG dọc hoặc vuông
                targetHeight = getHeight();
                targetWidth = targetHeight * aspectRatio;
            }

            // The casts truncate toward zero, and a size of zero makes Bitmap.createBitmap throw,
            // so the view must already have a size.
            int bitmapWidth = (int) targetWidth;
            int bitmapHeight = (int) targetHeight;

            // Tạo bitmap với kích thước đã tính
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Vẽ nền hoặc ảnh nội dung
            if (document.svg.loadState.isLoading()) {
                // While loading, a decoded image fills the frame first; once ready, the frame
                // starts black instead.
                canvas.drawBitmap(BitmapUtils.decodeBitmap(document.documentId, bitmapWidth, bitmapHeight), new Matrix(), new Paint(Paint.ANTI_ALIAS_FLAG));
            } else if (document.svg.loadState.isReady()) {
                canvas.drawColor(Color.BLACK);
            }

            // Lấy ma trận từ picture
            Picture picture = document.svg.renderToPicture(bitmapWidth, bitmapHeight, null, matrix);
            canvas.drawPicture(picture);

            // Bọc bitmap thành drawable
            frameDrawable = new BitmapDrawable(getResources(), bitmap);

            int pathsSize = pathIds.size();
            // Duration grows with path count at tiered rates: 300 paths give 5000 ms, 900 give
            // 10000 ms and 1200 give 10000 ms. An empty list gives 0, and the first run then
            // finishes at once.
            if (pathsSize <= 500) {
                durationMs = (long) (pathsSize * 1000f / 60f);
            } else if (pathsSize <= 1000) {
                durationMs = (long) (pathsSize * 1000f / 90f);
            } else {
                durationMs = (long) (pathsSize * 1000f / 120f);
            }
            startTime = System.currentTimeMillis();

            LoadState loadState = document.svg.loadState;
            if (loadState.isLoading()) {
                // In CLEAR mode each shape painted in run erases its area to transparent, so the
                // background layer built in run shows through there.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }

        public void run() {
            // Progress is clamped to at most 1. For example, with 600 paths and 6666 ms, a run
            // after 3333 ms has progress of about 0.5 and lastIndex 299.
            float progress = durationMs <= 0 ? 1.0f : Math.min(1.0f, (System.currentTimeMillis() - startTime) * 1.0f / durationMs);
            // Subtracting one turns a count into an index: at progress 0 this is -1 and the loop
            // is skipped, and at progress 1 it is the last index.
            lastIndex = (long) (pathIds.size() * progress - 1);

            Bitmap bitmap = ((BitmapDrawable) frameDrawable).getBitmap();
            Canvas canvas = new Canvas(bitmap);
            // The frame bitmap is changed in place, so the drawable that wraps it shows every
            // batch without being recreated.
            canvas.setMatrix(matrix); // Dùng ma trận

            for (long i = nextIndex; i <= lastIndex; i++) {
                String pathId = pathIds.get((int) i);
                Svg.SvgElement element = document.svg.getElement(pathId);
                // Only painted elements are drawn, and of these only paths and rects; any other
                // element is skipped but still counts as done.
                if (element instanceof Svg.PaintedElement) {
                    if (document.svg.loadState.isLoading()) {
                        paint.setColor(Color.TRANSPARENT);
                    } else {
                        paint.setColor(((Svg.PaintedElement) element).color);
                    }

                    if (element instanceof Svg.PathElement) {
                        Svg.PathElement pathElement = (Svg.PathElement) element;
                        canvas.drawPath(pathElement.path, paint);
                    } else if (element instanceof Svg.RectElement) {
                        Svg.RectElement rectElement = (Svg.RectElement) element;
                        canvas.drawRect(rectElement.bounds.toRectF(), paint);
                    }
                }
            }

            nextIndex = lastIndex + 1;

            // The first run builds the layer stack. Later runs only swap the top layer, found by
            // the id given to it here.
            if (layerDrawable == null) {
                Drawable[] layers;
                if (svg.svg.loadState.isLoading()) {
                    // The background is decoded without a target size, then scaled without
                    // filtering to the frame's intrinsic size so both layers line up.
                    Drawable backgroundDrawable = new BitmapDrawable(getContext().getResources(), Bitmap.createScaledBitmap(BitmapUtils.decodeBitmap(svg.documentId, 0, 0), frameDrawable.getIntrinsicWidth(), frameDrawable.getIntrinsicHeight(), false));
                    layers = new Drawable[]{backgroundDrawable, frameDrawable};
                } else {
                    layers = new Drawable[]{frameDrawable};
                }
                layerDrawable = new LayerDrawable(layers);
                // Each layer's id equals its index, so getNumberOfLayers() - 1 later finds the top
                // layer: id 1 with two layers and id 0 with one.
                layerDrawable.setId(layers.length - 1, layers.length - 1);
                setImageDrawable(layerDrawable);
            } else {
                layerDrawable.setDrawableByLayerId(layerDrawable.getNumberOfLayers() - 1, frameDrawable);
            }

            // The bitmap was changed in place, so the view must be told to redraw.
            invalidate();

            // post(this) queues the next batch on the view's message queue. The listener fires
            // once, on the run where progress reaches 1.
            if (progress < 1) {
                post(this);
            } else if (onAnimationFinishListener != null) {
                onAnimationFinishListener.onFinish();
            }
        }
    }
}
