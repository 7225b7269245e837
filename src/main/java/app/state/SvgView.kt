package app.state

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that shows an SvgDocument; subclasses build the drawable in updateDrawable.
 */
open class SvgView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    AppCompatImageView(context, attrs, defStyle) {

    lateinit var svg: SvgDocument

    var renderOptions = RenderOptions()

    open fun updateDrawable() {
    }

    open fun setSVG(svg: SvgDocument?) {
        if (svg != null) {
            this.svg = svg
            updateDrawable()
        }
    }
}
