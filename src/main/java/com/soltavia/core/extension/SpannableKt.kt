package com.soltavia.core.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan

/**
 * Builds styled text from the pieces the block joins with [plus].
 */
fun spannable(build: () -> SpannableString): SpannableString = build()

/**
 * The text at [proportion] times the normal size; spans already on it are kept.
 */
fun size(proportion: Float, text: CharSequence): SpannableString =
    SpannableString(text).apply {
        setSpan(RelativeSizeSpan(proportion), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

operator fun SpannableString.plus(other: CharSequence): SpannableString =
    SpannableString(TextUtils.concat(this, other))
