/*
 * Binds a TextItem to a list row by writing its text into the row's text view, looked up by id on
 * every bind.
 */
package com.soltavia.core.recycleview.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.recycleview.item.TextItem

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindItems(text: TextItem) {
        val titleTextView: NormalTextView = itemView.findViewById(R.id.list_item_text)
        titleTextView.text = text.text
    }
}
