/*
 * Bridges event-bus registration and turns a stored drawing into a fully coloured bitmap.
 * decodeBitmap loads the document, fills every element with its own colour, and draws it into a
 * new ARGB_8888 bitmap.
 */
package utils

import android.graphics.Bitmap
import android.graphics.Canvas
import app.svg.SvgLoader
import events.registerSafely
import events.unregisterSafely
import org.greenrobot.eventbus.EventBus
import java.io.FileNotFoundException

object BitmapUtils {

    @JvmStatic
    fun register(bus: EventBus, subscriber: Any) = bus.registerSafely(subscriber)

    @JvmStatic
    fun unregister(bus: EventBus, subscriber: Any) = bus.unregisterSafely(subscriber)

    /**
     * The image of a bitmap document (Svg.Background.isImage), which painting uncovers: the item's
     * drawing with every region in its own colour, width x height, or the drawing's own size where
     * they are 0. Only asked for a picture that is loaded, so its drawing is on disk.
     */
    @JvmStatic
    fun decodeBitmap(documentId: String, width: Int, height: Int): Bitmap {
        // A missing drawing surfaces as FileNotFoundException, not null.
        val svg = SvgLoader.load(documentId) ?: throw FileNotFoundException("no drawing for $documentId")
        // Any size of 0 or less falls back to the view box. For example, 0x0 with a 512x512 view
        // box gives a 512x512 bitmap.
        val bitmapWidth = if (width > 0) width else svg.viewBoxWidth.toInt()
        val bitmapHeight = if (height > 0) height else svg.viewBoxHeight.toInt()
        for (element in svg.elements) {
            element.setFill(element.color)
        }
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        // The drawing is drawn with the matrix that svg gives for the chosen size.
        svg.draw(Canvas(bitmap), svg.matrixFor(bitmapWidth, bitmapHeight))
        return bitmap
    }
}
