// Stand-in for the Anko listener helpers the app calls (org.jetbrains.anko is not served): plain
// listeners that run the handler on the main thread, where Android delivers view events.
package org.jetbrains.anko.sdk27.coroutines

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}

fun View.onTouch(returnValue: Boolean = false, handler: (v: View, event: MotionEvent) -> Unit) {
    setOnTouchListener { v, event ->
        handler(v, event)
        returnValue
    }
}

fun TextView.textChangedListener(init: TextWatcherBuilder.() -> Unit) {
    addTextChangedListener(TextWatcherBuilder().apply(init))
}

class TextWatcherBuilder : TextWatcher {
    private var afterTextChanged: ((Editable?) -> Unit)? = null

    fun afterTextChanged(listener: (Editable?) -> Unit) {
        afterTextChanged = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged?.invoke(s)
    }
}
