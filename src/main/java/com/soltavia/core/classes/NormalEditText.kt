/*
 * Takes its typeface from TitleTextView and a fixed 16sp size in init, which runs after the layout
 * attributes are applied, so a textSize set in XML has no effect.
 */
package com.soltavia.core.classes

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field in the app's font.
 */
class NormalEditText(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {

    init {
        typeface = TitleTextView.getTypefaceForTitle(context)
        textSize = 16f
    }
}
