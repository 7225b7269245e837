package image

import android.graphics.Bitmap

/**
 * A loaded thumbnail handed to ThumbColorTask.
 */
class BitmapSource(val bitmap: Bitmap)
