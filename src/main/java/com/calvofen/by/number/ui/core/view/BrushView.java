/*
 * A circular colour swatch centred in the view. onMeasure sets the fill radius from the smaller
 * side minus padding, and setSelected sets the selection ring width. onDraw reads both. An
 * unselected swatch can show a thin outer ring. A selected one gets a thick ring plus an arc
 * covering the arcSweep fraction, starting at the top.
 */
package com.calvofen.by.number.ui.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util2.ViewUtils;

public class BrushView extends View {
    public Paint paint;
    public float radius;
    public float selectionWidth;

    public int brushColor;
    /**
     * Padding kept on each side of the circle, which also becomes the selection ring width, so the
     * selected ring exactly fills it.
     */
    public static float CIRCLE_PADDING = ViewUtils.dpToPx(4);
    public static float RING_STROKE_WIDTH = ViewUtils.dpToPx(0.5f);
    public static int DEFAULT_RING_COLOR = 0xFFE9E9E9;
    public int ringColor = DEFAULT_RING_COLOR;
    public int selectedRingColor = 0xFFFFFFFF;
    public int arcColor = 0xFFFFFFFF;
    public boolean showRing = false;
    /**
     * Fraction of a full turn drawn by the arc; 0.25 gives 90 degrees.
     */
    public float arcSweep = 0.25f;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public int getBrushColor() {
        return brushColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(brushColor);
        // The centre uses integer division, so a width of 101 puts the centre at 50.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

        if (showRing && !isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ringColor);
            paint.setStrokeWidth(RING_STROKE_WIDTH);
            // A stroke is centred on its radius, so adding half the width keeps the ring just
            // outside the fill.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, RING_STROKE_WIDTH / 2 + radius, paint);
        }

        if (isSelected()) {
            float centerX = (getWidth() / 2);
            float centerY = (getHeight() / 2);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(selectedRingColor);
            paint.setStrokeWidth(selectionWidth);
            canvas.drawCircle(centerX, centerY, selectionWidth / 2 + radius, paint);

            paint.setColor(arcColor);
            float arcRadius = selectionWidth / 2 + radius;
            float left = centerX - arcRadius;
            float top = centerY - arcRadius;
            float right = centerX + arcRadius;
            float bottom = centerY + arcRadius;
            RectF arcRect = new RectF(left, top, right, bottom);
            // -90 degrees starts the arc at twelve o'clock, and positive sweeps run clockwise.
            canvas.drawArc(arcRect, -90, arcSweep * 360, false, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // For example, 48x56 px with 10.5 px padding gives (48 - 21) / 2 = 13.5. A view smaller
        // than twice the padding would go negative, hence the clamp.
        radius = (Math.min(w, h) - CIRCLE_PADDING * 2) / 2f;
        if (radius < 0) {
            radius = 0;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // Selection work is posted to run after this call returns rather than done inline:
            // the ring grows into the padding around the swatch.
            post(() -> {
                selectionWidth = CIRCLE_PADDING;
                invalidate();
            });
        } else {
            selectionWidth = 0;
        }
    }
}
