/*
 * Shows an SvgDocument through one of three drawables. setSVG stores the document and its aspect
 * ratio, then updateDrawable builds the drawable and records its intrinsic size for subclasses.
 */
package app.paint

import android.content.Context
import android.util.AttributeSet
import app.state.SvgDocument
import app.state.SvgView
import app.svg.BasicSvgDrawable
import app.svg.BitmapSvgDrawable
import app.svg.PictureOnlySvgDrawable
import app.svg.SvgDrawableBase

open class SvgImageView(
    context: Context, attrs: AttributeSet?, defStyle : Int
) : SvgView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var svgLayerDrawable : SvgDrawableBase? = null;
    var pictureWidth  = 0;
    var pictureHeight = 0;
    /**
     * Stays -1 until setSVG runs.
     */
    var aspectRatio = -1f;


    override fun updateDrawable() {
        if(svg != null){

            // The drawable is built only once, so a later setSVG keeps the old drawable and only
            // refreshes the size. Renderer type 1 gives a bitmap drawable, 2 a picture-only
            // drawable, and any other value the basic one.
            if( svgLayerDrawable == null){
                svgLayerDrawable = when {
                    svg!!.config.renderer.type == 1 -> BitmapSvgDrawable(context, svg, renderOptions);
                    svg!!.config.renderer.type == 2 -> PictureOnlySvgDrawable(context, svg, renderOptions);
                    else -> BasicSvgDrawable(context, svg, renderOptions);
                }
                setImageDrawable(svgLayerDrawable);
            }

            pictureWidth = svgLayerDrawable!!.intrinsicWidth;
            pictureHeight = svgLayerDrawable!!.intrinsicHeight;

        }
    }


    override fun setSVG(svg : SvgDocument? ) {
        // A null document is rejected with an exception instead of clearing the view.
        if(svg != null){

            this.svg = svg;
            this.aspectRatio = svg.aspectRatio();
            updateDrawable();

        }else{
            throw IllegalArgumentException("Null value passed to setSVG()")
        }
    }

}
