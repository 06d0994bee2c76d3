/*
 * Puts an inline image, scaled to the line height, in front of a TextView's text.
 */
package com.soltavia.core.extension

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView

fun TextView.setTextWithImage(text: String, drawable: Drawable) {
    // This keeps the current aspect ratio at line height. For example, 40×20 bounds with
    // lineHeight 30 become 60×30, so bounds must already be set.
    drawable.setBounds(
        0,
        0,
        (drawable.bounds.width().toDouble() / drawable.bounds.height() * lineHeight).toInt(),
        lineHeight
    )

    this.text = spannable {
        // The image span replaces this single space character.
        size(1F, SpannableString(" ").apply {
            setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }) + " " + size(1F, text)
    }
}
