/*
 * Shows a tool icon with a label for how the tool can be used: Free when VIP access is available,
 * a count when some remain, or AD otherwise. setNumber reads the prop stored by bindProp for its
 * VIP check, so bindProp normally runs first. The layout is inflated into this FrameLayout at
 * construction, and the two child views are looked up lazily on first use.
 */
package com.calvofen.by.number.ui.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.paint.tools.PaintPropType as Prop
import app.paint.service.UserAssetManager
import tap.color.happy.paint.by.number.drawing.puzzle.R

class PropView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var prop: Prop? = null
    private val ivIcon: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<AppCompatImageView>(R.id.iv_icon) }
    private val tvContent: AppCompatTextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<AppCompatTextView>(R.id.tv_content) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_rect_prop, this, true)
    }

    fun bindProp(prop: Prop, iconRes: Int) {
        this.prop = prop
        ivIcon.setImageResource(iconRes)
    }

    fun setNumber(number: Int) {
        // VIP availability wins over the count, so the label reads Free even when number is 0.
        if(UserAssetManager.isVipAvailable(prop)) {
            tvContent.isEnabled = true
            tvContent.text = "Free"
        } else {
            if(number > 0) {
                tvContent.isEnabled = true
                tvContent.text = number.toString()
            } else {
                tvContent.isEnabled = false
                tvContent.text = "AD"
            }
        }
    }
}
