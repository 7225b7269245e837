package fontconfig

import android.content.Context
import android.graphics.Typeface

/** Loads the fonts of FontConfig.fontMap from assets and hands them out by font code. */
class FontConfigHelper private constructor() {

    private val typefaces = HashMap<Int, Typeface>()

    fun load(context: Context, fontMap: Map<Int, String>) {
        for ((code, path) in fontMap) {
            try {
                typefaces[code] = Typeface.createFromAsset(context.assets, path)
            } catch (e: Exception) {
                // a missing or broken font file leaves that code on the system font
            }
        }
    }

    fun getTypeface(code: Int): Typeface = typefaces[code] ?: Typeface.DEFAULT

    companion object {
        @Volatile
        private var instance: FontConfigHelper? = null

        /** Creates the shared helper before the first load. */
        @JvmStatic
        fun prepare() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) instance = FontConfigHelper()
                }
            }
        }

        @JvmStatic
        fun getInstance(): FontConfigHelper {
            prepare()
            return instance!!
        }
    }
}
