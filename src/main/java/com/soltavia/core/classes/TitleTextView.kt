/*
 * A text view for titles that applies a font from the app assets and a fixed text size of 22.
 */
package com.soltavia.core.classes

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class TitleTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    init {
        // init runs after the superclass constructor has read the layout attributes, so these
        // values replace any typeface or size set in XML.
        typeface = getTypefaceForTitle(context)
        textSize = 22f
    }

    companion object {

        fun getTypefaceForTitle(context: Context) : Typeface {
            return Typeface.createFromAsset(context.assets, "fonts/Avenir-Roman.ttf")
        }
    }
}
