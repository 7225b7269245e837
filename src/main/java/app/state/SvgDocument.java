package app.state;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.SparseIntArray;

import java.util.List;

import app.model.Svg;

/**
 * One item's picture as the paint and finish screens use it: the drawing, the item id it belongs
 * to and the palette numbers its colours show.
 */
public class SvgDocument {
    public final String documentId;
    public final Svg svg;
    /** Colour to its 1-based number in the palette (the order of data2). */
    public SparseIntArray colorOrder = new SparseIntArray();

    public SvgDocument(String documentId, Svg svg) {
        this.documentId = documentId;
        this.svg = svg;
    }

    public float getDocumentWidth() {
        return svg.root.width.value;
    }

    public float getDocumentHeight() {
        return svg.root.height.value;
    }

    public Svg.Config getConfig() {
        return svg.config;
    }

    /** View box width over height, e.g. 1.5 for 300 x 200. */
    public float aspectRatio() {
        return svg.viewBoxWidth / svg.viewBoxHeight;
    }

    public RectF bounds() {
        return new RectF(0f, 0f, svg.viewBoxWidth, svg.viewBoxHeight);
    }

    public Matrix matrixFor(int width, int height) {
        return svg.matrixFor(width, height);
    }

    /** Draws the picture fitted to the canvas and returns the matrix it was drawn with. */
    public Matrix drawTo(Canvas canvas) {
        Matrix matrix = svg.matrixFor(canvas.getWidth(), canvas.getHeight());
        svg.draw(canvas, matrix);
        return matrix;
    }

    public List<Svg.PaintedElement> getElements(int color) {
        return svg.classifiedPaths.get(color);
    }

    /** True when every region of the colour is painted (or the picture has none of it). */
    public boolean isColorFinished(int color) {
        List<Svg.PaintedElement> elements = getElements(color);
        if (elements != null) {
            for (Svg.PaintedElement element : elements) {
                if (element.isPaintable && !element.painted) {
                    return false;
                }
            }
        }
        return true;
    }
}
