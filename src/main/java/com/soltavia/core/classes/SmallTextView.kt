package com.soltavia.core.classes

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Secondary text such as dates, times and rooms, in the app's font.
 */
class SmallTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    init {
        typeface = TitleTextView.getTypefaceForTitle(context)
        textSize = 13f
    }
}
