package com.soltavia.core.classes

import android.content.Context
import android.util.AttributeSet

/**
 * The app's round action button; disabled it is drawn faded.
 */
class FloatingActionButton(context: Context, attrs: AttributeSet) :
    com.google.android.material.floatingactionbutton.FloatingActionButton(context, attrs) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.4f
    }
}
