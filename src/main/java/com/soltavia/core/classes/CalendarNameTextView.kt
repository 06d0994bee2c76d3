package com.soltavia.core.classes

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The day name on a calendar sheet, in the app's font.
 */
class CalendarNameTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    init {
        typeface = TitleTextView.getTypefaceForTitle(context)
        textSize = 12f
    }
}
