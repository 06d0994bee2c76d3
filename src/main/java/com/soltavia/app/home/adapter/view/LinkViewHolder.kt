/*
 * Binds one home-screen link row: a tap forwards the link to the listener, the title is shown, and
 * an optional colour string from the link tints the title's background.
 */
package com.soltavia.app.home.adapter.view

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.persistence.entity.link.Link
import com.soltavia.core.recycleview.ViewHolderListener

class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(link: Link, listener: ViewHolderListener) {
        // The click listener is replaced on every bind, so a recycled row opens the link it now
        // shows.
        itemView.setOnClickListener { listener.onLinkClicked(link) }
        val title = itemView.findViewById<NormalTextView>(R.id.link_title)
        title.text = link.title
        // A missing or malformed colour leaves the primary colour of the layout.
        runCatching { Color.parseColor(link.backgroundColor) }.getOrNull()?.let { title.setBackgroundColor(it) }
    }
}
