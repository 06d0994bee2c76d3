/*
 * Loads a drawable, gives it its own state, sizes it to its intrinsic bounds and tints it,
 * defaulting to the primary color.
 */
package com.soltavia.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.soltavia.congress.R

fun getDrawableWitTintAndIntrinsicBounds(context: Context, drawableId: Int, colorId: Int = R.color.primary) : Drawable {
    // mutate() gives this drawable its own state, so the tint does not change other users of the
    // same resource.
    val drawable = ContextCompat.getDrawable(context, drawableId)?.mutate()
    // The !! throws NullPointerException if ContextCompat returns no drawable.
    drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable.setTint(ContextCompat.getColor(context, colorId))
    return drawable
}

/**
 * Without the rename, both functions would compile to the same JVM signature (Context, int, int)
 * and clash.
 */
@JvmName("getDrawableWitTintAndIntrinsicBoundsOfContext")
fun Context.getDrawableWitTintAndIntrinsicBounds(drawableId: Int, colorId: Int = R.color.primary) : Drawable =
    getDrawableWitTintAndIntrinsicBounds(this, drawableId, colorId)
