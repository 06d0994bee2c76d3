package com.soltavia.core.classes

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The day number on a calendar sheet, in the app's font.
 */
class CalendarNumberTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    init {
        typeface = TitleTextView.getTypefaceForTitle(context)
        textSize = 26f
    }
}
