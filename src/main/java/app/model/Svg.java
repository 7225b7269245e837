/*
 * Holds a parsed picture and its painting progress. add registers each region in three views kept
 * in step: elements in drawing order, an id map and lists per target colour. It also counts
 * paintable regions in totalCount, and setFill counts a region in paintedCount the first time it
 * gets its own colour, through the owner reference that add sets. matrixFor fits the view box into
 * a target size, and render, renderToPicture and draw record every region with that transform.
 * Config, Renderer and Background pick the drawing mode from config.type and loadState.
 */
package app.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.state.LoadState;
import app.state.RenderOptions;

/**
 * A picture to colour, as read from its data1 file: the drawing's own size (its view box), the
 * size it is rendered at (root), and its regions, each with the colour it must be painted.
 */
public class Svg {
    /** Rendered size; starts as the view box and the paint screen sets it to its canvas size. */
    public Root root;
    public final Config config = new Config();
    public final LoadState loadState = new LoadState();
    /**
     * Declared after loadState because field initializers run in order, so the Background receives
     * the constructed LoadState; swapping the two lines would hand it null.
     */
    public final Background background = new Background(loadState);
    /** Colour to the regions of that colour, in document order. */
    public final SparseArray<List<PaintedElement>> classifiedPaths = new SparseArray<>();
    /** Every region in drawing order. */
    public final List<PaintedElement> elements = new ArrayList<>();
    public final float viewBoxWidth;
    public final float viewBoxHeight;
    /**
     * Counted in add from isPaintable at that moment; a later change to isPaintable does not
     * adjust it.
     */
    public int totalCount;
    /**
     * Raised in this class only by setFill, once per paintable region that gets its own colour.
     */
    public int paintedCount;
    /**
     * A repeated pathId replaces the earlier entry here, while both regions stay in elements and
     * classifiedPaths.
     */
    private final Map<String, PaintedElement> elementsById = new HashMap<>();

    public Svg(float width, float height) {
        viewBoxWidth = width;
        viewBoxHeight = height;
        root = new Root(new Length(width), new Length(height));
    }

    public void add(PaintedElement element) {
        // owner is set first so that a later setFill can count the region in paintedCount.
        element.owner = this;
        elements.add(element);
        elementsById.put(element.pathId, element);
        List<PaintedElement> sameColor = classifiedPaths.get(element.color);
        if (sameColor == null) {
            sameColor = new ArrayList<>();
            classifiedPaths.put(element.color, sameColor);
        }
        sameColor.add(element);
        if (element.isPaintable) {
            // Non-paintable regions are indexed and drawn but stay out of the progress counts.
            totalCount++;
        }
    }

    public PaintedElement getElement(String pathId) {
        return elementsById.get(pathId);
    }

    /** Scales the view box to fit a width x height picture, centred, keeping its aspect. */
    public Matrix matrixFor(int width, int height) {
        // For a 100 x 50 view box in a 400 x 400 picture, scale is min(4, 8) = 4; the drawing is
        // 400 x 200 and moves down (400 - 200) / 2 = 100 to be centred.
        float scale = Math.min(width / viewBoxWidth, height / viewBoxHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - viewBoxWidth * scale) / 2f, (height - viewBoxHeight * scale) / 2f);
        return matrix;
    }

    /** Records the drawing at the root size; matrix receives the view box to picture transform. */
    public Picture render(RenderOptions options, Matrix matrix) {
        return renderToPicture((int) root.width.value, (int) root.height.value, options, matrix);
    }

    public Picture renderToPicture(int width, int height, RenderOptions options, Matrix matrix) {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(width, height);
        // The caller's matrix is overwritten with the transform the drawing uses, so after the
        // call it maps view box points into the picture.
        matrix.set(matrixFor(width, height));
        draw(canvas, matrix);
        picture.endRecording();
        return picture;
    }

    /** Draws every region in its current fill; unpainted path regions also get their outline. */
    public void draw(Canvas canvas, Matrix matrix) {
        // save and restore keep the concatenated transform from leaking into the caller's canvas.
        canvas.save();
        canvas.concat(matrix);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.GRAY);
        // The stroke is in view box units and scales with the matrix: a view box 600 units wide
        // gives a 2-unit outline.
        outline.setStrokeWidth(Math.max(viewBoxWidth, viewBoxHeight) / 300f);
        for (PaintedElement element : elements) {
            fill.setColor(element.fillColor);
            element.draw(canvas, fill);
            // The outline depends on painted, not on fillColor, so a region filled with a wrong
            // colour still shows its outline; cell regions are never outlined.
            if (!element.painted && element instanceof PathElement) {
                canvas.drawPath(((PathElement) element).path, outline);
            }
        }
        canvas.restore();
    }

    public static class Length {
        public final float value;

        public Length(float value) {
            this.value = value;
        }
    }

    public static class Root {
        public Length width;
        public Length height;

        public Root(Length width, Length height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class Box {
        public final float minX;
        public final float minY;
        public final float width;
        public final float height;

        public Box(float minX, float minY, float width, float height) {
            this.minX = minX;
            this.minY = minY;
            this.width = width;
            this.height = height;
        }

        public RectF toRectF() {
            return new RectF(minX, minY, minX + width, minY + height);
        }

        public Rect toRect() {
            Rect rect = new Rect();
            // roundOut widens the float box to whole pixels that cover it: 1.2 to 3.7 becomes 1 to
            // 4.
            toRectF().roundOut(rect);
            return rect;
        }
    }

    /**
     * An inner class, so it belongs to one Svg; its renderer reads that Svg's config and
     * background.
     */
    public class Config {
        /** 2 for a pixel picture (grid cells), 1 for paths. */
        public int type = 1;
        /** 0: the first tap inside the drawing zooms in. */
        public int interactionMode = 0;
        public final Renderer renderer = new Renderer();
    }

    /** Which drawable shows the picture: 1 over a background bitmap, 2 pixel cells, else basic. */
    public class Renderer {
        public int getType() {
            // The type is decided on each call, so a later change of config.type or of the load
            // state shows up in the next getType.
            if (config.type == 2) {
                return 2;
            }
            return background.isImage() ? 1 : 0;
        }
    }

    /** The background follows the load state the item's type sets (see LoadState). */
    public static class Background {
        private final LoadState loadState;

        Background(LoadState loadState) {
            this.loadState = loadState;
        }

        /**
         * True exactly while loadState.isReady() is.
         */
        public boolean isBlack() {
            return loadState.isReady();
        }

        /**
         * True exactly while loadState.isLoading() is, which makes Renderer choose type 1.
         */
        public boolean isImage() {
            return loadState.isLoading();
        }
    }

    public abstract static class SvgElement {
        public String pathId;
    }

    /** A region to paint: its target colour, the colour it shows now and its number label. */
    public abstract static class PaintedElement extends SvgElement {
        /** The colour the region must be painted, the key of classifiedPaths. */
        public int color;
        /**
         * Starts white; cells replace this with a grey in their constructor.
         */
        public int fillColor = Color.WHITE;
        public boolean painted;
        public boolean isPaintable = true;
        public boolean isRectangle;
        public boolean isHighlighted;
        public boolean dirty;
        /** Cells of one region are filled together by the bucket. */
        public int regionId;
        public String text = "";
        public final Box bounds;
        private final PointF labelPosition;
        private final float labelSize;
        /**
         * Set by Svg.add; without it, setFill still marks the region painted but counts nothing.
         */
        Svg owner;

        protected PaintedElement(String id, int color, Box bounds, PointF labelPosition, float labelSize) {
            this.pathId = id;
            this.color = color;
            this.bounds = bounds;
            this.labelPosition = labelPosition;
            this.labelSize = labelSize;
        }

        public boolean isFilled() {
            return painted;
        }

        /** Fills the region; filling it with its own colour counts it as painted. */
        public void setFill(int fill) {
            fillColor = fill;
            // Only the first fill with the target colour counts, so repeating it does not count
            // twice; a later fill of another colour changes fillColor but leaves painted true.
            if (!painted && fill == color) {
                painted = true;
                if (owner != null && isPaintable) {
                    owner.paintedCount++;
                }
            }
        }

        public PointF position() {
            return labelPosition;
        }

        public float fontSize() {
            return labelSize;
        }

        public float textWidth() {
            // A new Paint with the label size and default typeface measures text; the default
            // empty text measures 0.
            Paint paint = new Paint();
            paint.setTextSize(labelSize);
            return paint.measureText(text);
        }

        public PointF center() {
            // The middle of the bounds, which need not be the same point as labelPosition.
            return new PointF(bounds.minX + bounds.width / 2f, bounds.minY + bounds.height / 2f);
        }

        /** Sets region to this element's area; false when that area is empty. */
        public boolean fillRegion(Region region) {
            // The bounds are rounded out to whole pixels first, so the clip covers the whole
            // region.
            return clipTo(region, new Region(bounds.toRect()));
        }

        public abstract boolean clipTo(Region region, Region clip);

        abstract void draw(Canvas canvas, Paint paint);
    }

    public static class PathElement extends PaintedElement {
        public final Path path;

        public PathElement(String id, int color, Path path, Box bounds, PointF labelPosition, float labelSize) {
            super(id, color, bounds, labelPosition, labelSize);
            this.path = path;
        }

        @Override
        public boolean clipTo(Region region, Region clip) {
            // setPath returns whether the resulting region is non-empty.
            return region.setPath(path, clip);
        }

        @Override
        void draw(Canvas canvas, Paint paint) {
            canvas.drawPath(path, paint);
        }
    }

    /** One cell of a pixel picture, one view box unit square at (gridX, gridY). */
    public static class RectElement extends PaintedElement {
        private final int gridX;
        private final int gridY;

        public RectElement(String id, int color, int gridX, int gridY) {
            // A cell is the 1 x 1 box at its grid position, labelled at its centre with size 0.5,
            // so cell (3, 4) spans x 3 to 4 and y 4 to 5.
            super(id, color, new Box(gridX, gridY, 1f, 1f), new PointF(gridX + 0.5f, gridY + 0.5f), 0.5f);
            this.gridX = gridX;
            this.gridY = gridY;
            this.isRectangle = true;
            // Unpainted cells show their colour's lightness in grey, so the picture reads before
            // it is coloured.
            int grey = 200 + (int) (lightness(color) * 55);
            // The grey runs from 200 for black to 255 for white; pure red has lightness 0.299,
            // which gives 200 + 16 = 216.
            this.fillColor = Color.rgb(grey, grey, grey);
        }

        public int getGridX() {
            return gridX;
        }

        public int getGridY() {
            return gridY;
        }

        @Override
        public boolean clipTo(Region region, Region clip) {
            // The cell's own rounded box is intersected with clip, and op reports whether anything
            // is left.
            region.set(bounds.toRect());
            return region.op(clip, Region.Op.INTERSECT);
        }

        @Override
        void draw(Canvas canvas, Paint paint) {
            canvas.drawRect(bounds.toRectF(), paint);
        }
    }

    private static float lightness(int color) {
        return (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
    }
}
