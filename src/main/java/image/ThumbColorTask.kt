package image

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask

/**
 * Works out a thumbnail's colours off the main thread and reports them on it: first the main
 * colour (the average of the whole picture), then the average of its bottom row.
 */
@Suppress("DEPRECATION")
class ThumbColorTask(
    private val source: BitmapSource,
    private val onColors: (Int, Int) -> Unit
) : AsyncTask<Bitmap, Unit, IntArray>() {

    override fun doInBackground(vararg params: Bitmap): IntArray {
        val bitmap = params.firstOrNull() ?: source.bitmap
        val main = average(bitmap, 0, bitmap.height)
        val bottom = average(bitmap, bitmap.height - 1, bitmap.height)
        return intArrayOf(main, bottom)
    }

    override fun onPostExecute(result: IntArray) {
        onColors(result[0], result[1])
    }

    private fun average(bitmap: Bitmap, fromRow: Int, toRow: Int): Int {
        // Every 4th pixel each way is enough for an average and keeps large thumbnails quick.
        var r = 0L
        var g = 0L
        var b = 0L
        var n = 0L
        for (y in fromRow until toRow step 4) {
            for (x in 0 until bitmap.width step 4) {
                val c = bitmap.getPixel(x, y)
                r += Color.red(c); g += Color.green(c); b += Color.blue(c); n++
            }
        }
        if (n == 0L) return Color.WHITE
        return Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }
}
