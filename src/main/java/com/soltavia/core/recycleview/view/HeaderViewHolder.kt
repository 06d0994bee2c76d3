/*
 * Binds a HeaderItem to a list row by copying its title into the row's section text view;
 * bindItems looks the view up again on each call.
 */
package com.soltavia.core.recycleview.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.recycleview.item.HeaderItem

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindItems(header: HeaderItem) {

        val sectionTitleTextView: NormalTextView = itemView.findViewById(R.id.list_item_section_text)
        sectionTitleTextView.text = header.title

    }
}
