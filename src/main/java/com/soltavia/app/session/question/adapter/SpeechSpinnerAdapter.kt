/*
 * Spinner adapter over speeches. ArrayAdapter inflates and recycles the rows, and both the closed
 * view and the drop-down view then get the speech's title written over the default toString text.
 */
package com.soltavia.app.session.question.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.soltavia.core.persistence.entity.session.Speech

/**
 * Lists speeches by title, in [resource] rows and [dropDownResource] drop-down rows (each a TextView
 * with the id android.R.id.text1).
 */
class SpeechSpinnerAdapter(context: Context, resource: Int, dropDownResource: Int, speeches: Array<Speech>) :
    ArrayAdapter<Speech>(context, resource, speeches) {

    /**
     * The drop-down layout is set here because the base constructor takes only the closed row
     * layout.
     */
    init {
        setDropDownViewResource(dropDownResource)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        withTitle(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        withTitle(super.getDropDownView(position, convertView, parent), position)

    private fun withTitle(view: View, position: Int): View {
        // A null item or title leaves the text empty.
        view.findViewById<TextView>(android.R.id.text1).text = getItem(position)?.title
        return view
    }
}
