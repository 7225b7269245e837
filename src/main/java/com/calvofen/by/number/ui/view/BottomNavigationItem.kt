/*
 * One bottom-bar tab. It inflates its own layout and reads an icon resource and a label from the
 * BottomNavigationItem styleable attributes. It also shows a numeric badge, whose view is looked
 * up lazily through BottomNavBadgeFinder the first time setBageNumber runs.
 */
package com.calvofen.by.number.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.loadingview.BottomNavBadgeFinder
import tap.color.happy.paint.by.number.drawing.puzzle.R

class BottomNavigationItem(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val navigationBadgeLazy = lazy(BottomNavBadgeFinder(this))

    private val tvNavigationBage: TextView by navigationBadgeLazy

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation_item,this, true)
        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BottomNavigationItem)
            // Styleable index 0 holds the icon and index 1 the label. Without an icon attribute
            // the library icon is used, and a missing label sets null text.
            val icon = typedArray.getResourceId(
                0,
                R.drawable.ic_main_library
            )
            this.findViewById<AppCompatImageView>(R.id.iv_navigation_icon)?.setImageResource(icon)
            val label = typedArray.getString(1)
            this.findViewById<AppCompatTextView>(R.id.tv_navigation_label)?.text = label
            typedArray.recycle()
        }
    }



    /**
     * Only positive counts show the badge, e.g. 3 shows "3", while 0 or a negative count hides it.
     */
    fun setBageNumber(restCount: Int) {
        if (restCount>0){
            tvNavigationBage.visibility = View.VISIBLE
            tvNavigationBage.text = restCount.toString()
        }else{
            tvNavigationBage.visibility = View.GONE
        }
    }
}
