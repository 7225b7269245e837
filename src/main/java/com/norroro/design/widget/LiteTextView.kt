package com.norroro.design.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import viewhelper.TextViewHelper
import widget.font.TextViewFontDelegate

class LiteTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    // The font delegate reads the text-style attributes (font type, line height) from the XML and from
    // each text appearance.
    var textStyleableHelper: TextViewHelper = TextViewFontDelegate(this)
    var textAppearanceStyleable: TextViewHelper = textStyleableHelper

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
