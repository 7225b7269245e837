/*
 * A function object that looks up the ad container FrameLayout in a LoadingPaintView by id on each
 * call.
 */
package app.loadingview

import android.widget.FrameLayout
import com.calvofen.by.number.ui.view.LoadingPaintView
import tap.color.happy.paint.by.number.drawing.puzzle.R

internal class AdContainerFinder(private val view: LoadingPaintView) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return view.findViewById(R.id.layout_ad_container)
    }
}
