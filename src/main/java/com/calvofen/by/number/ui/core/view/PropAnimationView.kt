/*
 * Shows one prop as an icon plus its default count, inflating its own layout into this
 * ConstraintLayout at construction.
 */
package com.calvofen.by.number.ui.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import promo.PropType as Prop
import tap.color.happy.paint.by.number.drawing.puzzle.R

class PropAnimationView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private var currentProp: Prop? = null
    /**
     * Resolved on first use, after init has inflated the layout; NONE mode skips synchronisation,
     * so access is expected from a single thread.
     */
    private val ivPropIcon: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<AppCompatImageView>(R.id.iv_prop_icon) }
    private val ivPropNumber: AppCompatTextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<AppCompatTextView>(R.id.iv_prop_number) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_prop_animation, this, true)
    }

    fun getProp(): Prop? = currentProp

    /**
     * Stores the prop so getProp can return it later, then shows its icon and defaultCount.
     */
    fun setProp(prop: Prop) {
        currentProp = prop
        ivPropIcon.setImageResource(prop.iconRes)
        ivPropNumber.text = prop.defaultCount.toString()
    }
}
