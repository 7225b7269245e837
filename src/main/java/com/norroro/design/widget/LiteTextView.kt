package com.norroro.design.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import textstyle.TextAppearanceHelper
import textstyle.TextAppearanceStyleable
import textstyle.TextStyleHelper

class LiteTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    var textStyleableHelper: TextStyleHelper = TextStyleHelper(this)
    var textAppearanceStyleable: TextAppearanceStyleable = TextAppearanceHelper(this)

    init {
        // Reads the XML attributes once, at construction.
        textStyleableHelper.load(attrs, 0, 0)
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        // The platform applies the appearance first, so the helper's changes land on top of it.
        super.setTextAppearance(context, resId)
        textAppearanceStyleable.applyAppearance(resId)
    }
}
