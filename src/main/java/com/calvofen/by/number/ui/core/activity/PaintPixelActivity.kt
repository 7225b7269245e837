/*
 * Runs the pixel-painting screen on PaintPathActivityBase. Tapping a paintable, unfilled element
 * selects its color and may vibrate, and the particle click effect tracks the zoom scale. The
 * first time initView runs, it offers a six-step guide dialog through PopupManager.
 */
package com.calvofen.by.number.ui.core.activity

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import app.databinding.PaintGameBaseBinding
import paint.shader.ShaderPrefs
import effects.particle.ParticleOptions
import app.ui.actions.PaintPathActivityBase
import popup.WindowState
import popup.PopupManager
import app.guide.rect.RectGuideDialog
import app.guide.rect.RectGuideType
import app.model.Svg
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.util2.ViewUtils

class PaintPixelActivity : PaintPathActivityBase<PaintGameBaseBinding>() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_paint_pixel
    }

    override fun onZoom(
        x: Float,
        y: Float,
        scale: Float
    ): Boolean {
        // The click effect follows the current zoom scale so its particles match the picture.
        binding.clickEffectView.setScale(scale)
        return false
    }

    override fun onPathSelected(
        element: Svg.PaintedElement,
        x: Float,
        y: Float
    ): Boolean {
        // Filled or non-paintable elements leave the selected color unchanged. False is returned
        // in every case.
        if (element.isPaintable && !element.isFilled) {
            val colorIndex = element.color
            selectColor(colorIndex)
            // Vibrates for 50 ms only when the vibration preference is on.
            if (ShaderPrefs.vibrationKey.value) {
                val v = (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                v.vibrate(50)
            }
        }
        return false
    }

    override fun initView() {
        super.initView()
        val view = binding.clickEffectView
        // Effect mode 0 shows at most 12 particles for a duration of 300, with a 100 dp scale and
        // a 10 dp size.
        val options = ParticleOptions(0)
        options.maxCount = 12
        options.duration = 300
        options.scale = ViewUtils.dpToPx(100).toDouble()
        options.size = ViewUtils.dpToPx(10)
        view.effectConfig = options
        val guideShowed = RectGuideDialog.allGuideShown
        // The flag is set before tryShow, so the guide is offered once even if PopupManager does
        // not show it this time. The steps run in list order from SCALE to MAGIC_WAND.
        if (!guideShowed.value) {
            guideShowed.value = true
            PopupManager.tryShow(
                this, WindowState(
                    RectGuideDialog(
                        this,
                        listOf(
                            RectGuideType.SCALE,
                            RectGuideType.CLICK_PAINT,
                            RectGuideType.LONG_PAINT,
                            RectGuideType.BOMB,
                            RectGuideType.BUCKET,
                            RectGuideType.MAGIC_WAND,
                        )
                    )
                )
            )
        }
    }

}
