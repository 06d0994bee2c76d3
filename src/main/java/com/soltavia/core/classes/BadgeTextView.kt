package com.soltavia.core.classes

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A drawer entry's counter, in the app's font.
 */
class BadgeTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    init {
        typeface = TitleTextView.getTypefaceForTitle(context)
        textSize = 12f
    }
}
