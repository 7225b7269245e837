/*
 * Drives the path-painting screen on top of PaintPathActivityBase, adding a zoom-back button, a
 * heart-and-star particle click effect and a tap-color guide. Every touch passes through
 * dispatchTouchEvent first. Touches on the color palette are passed straight through. While a view
 * tagged BUBBLE_TAPCOLOR exists in the root view, each ACTION_DOWN is consumed. Unless that touch
 * lands on the settings icon, it zooms to and paints the first current path.
 */
package com.calvofen.by.number.ui.core.activity

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.databinding.GameScreenBindingBase
import effect.IconParticleDrawer
import effects.particle.ParticleOptions
import app.paint.tools.BubbleGuide
import app.ui.actions.PaintPathActivityBase
import app.ui.actions.WatchVideoClickListener
import tap.color.happy.paint.by.number.drawing.puzzle.R
import util.ActivityUtils
import viewutil.isTouchingView

class PaintPathActivity : PaintPathActivityBase<GameScreenBindingBase>() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_paint_path
    }

    override fun initPaint() {
        super.initPaint()
    }

    override fun onPaintReady() {

    }

    override fun onZoom(x: Float, y: Float, scale: Float): Boolean {
        // The zoom back button is shown only when the scale is above 2.
        binding.zoomBackButton.visibility = if (scale > 2f) View.VISIBLE else View.GONE
        return false
    }

    /**
     * Only ACTION_DOWN is intercepted. Move and up events, and downs while no guide bubble exists,
     * fall through to normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isTouchingView(
                passThroughArea(),
                ev.rawX,
                ev.rawY
            )
        ) return super.dispatchTouchEvent(ev)

        val action = ev.action
        if (action == MotionEvent.ACTION_DOWN) {
            // While the tap-color guide bubble is shown, a tap zooms to and paints the first path
            val type = BubbleGuide.BubbleType.BUBBLE_TAPCOLOR
            val decorView: ViewGroup? = ActivityUtils.getRootView(this)
            if (decorView != null) {
                // findViewWithTag compares tags with equals, so the bubble must carry this enum
                // value itself as its tag.
                val view: View? = decorView.findViewWithTag<View>(type)
                if (view != null) {
                    if (!isTouchingView(guideIgnoreArea(), ev.rawX, ev.rawY)) {
                        val pathImage = pathImageView()
                        // Only the first current path is used. If it is already filled, nothing is
                        // painted, but the touch is still consumed.
                        if (pathImage.currentPaths.isNotEmpty()) {
                            val painted = pathImage.currentPaths[0]
                            if (!painted.isFilled) {
                                val scale = pathImage.scaleAttacher.currentScale()
                                // At scale 3 or more the view is not re-zoomed; the path is
                                // painted at the current zoom.
                                if (scale < 3f) {
                                    val center = painted.center()
                                    // The path centre is in SVG coordinates. This matrix maps it
                                    // into picture coordinates, and drawMatrix then maps it into
                                    // view coordinates for the zoom focus. For example, if svg
                                    // scales by 2 and drawMatrix is identity, a centre of (10, 20)
                                    // gives a focus of (20, 40).
                                    val displayRect =
                                        pathImage.svg.matrixFor(pathImage.pictureWidth, pathImage.pictureHeight)
                                    val values = floatArrayOf(center.x, center.y)
                                    displayRect.mapPoints(values)
                                    val newCenter = PointF(values[0], values[1])
                                    // The mapping uses a separate Matrix filled with drawMatrix's
                                    // values.
                                    val scaleMatrix = Matrix()
                                    scaleMatrix.set(pathImage.scaleAttacher.drawMatrix)
                                    val mapPoints = FloatArray(2) { 0f }
                                    scaleMatrix.mapPoints(
                                        mapPoints,
                                        floatArrayOf(newCenter.x, newCenter.y)
                                    )
                                    pathImage.scaleAttacher.setScale(
                                        3f,
                                        mapPoints[0],
                                        mapPoints[1],
                                        true
                                    )
                                }
                                pathImage.paintWithBrush(
                                    0f,
                                    0f,
                                    painted
                                )
                            }
                        }
                    }
                    // The down is consumed whether it hit the settings icon, found no path, or
                    // painted one, so no view below receives it while the bubble is shown.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /** Touches on the palette are never taken by the guide. */
    private fun passThroughArea(): View = colorRecyclerView

    /** Taps on the top bar are swallowed while the guide shows, and paint nothing. */
    private fun guideIgnoreArea(): View = ivSettings

    private fun pathImageView() = svgImageView

    override fun initView() {
        super.initView()
        binding.zoomBackButton.setOnClickListener(
            WatchVideoClickListener(
                this,
                0
            )
        )
        val view = binding.clickEffectView
        // The click effect draws 32-sized heart and star icons, all tinted one color.
        val options = ParticleOptions(1)
        options.iconMode = true
        options.brush = IconParticleDrawer(
            this,
            32,
            intArrayOf(
                R.drawable.ic_default_heart,
                R.drawable.ic_default_star,
            ),
            intArrayOf(Color.parseColor("#E96D71"))
        )
        view.effectConfig = options
    }

}
