/*
 * Binds one sponsor to a list row: a click forwards that sponsor to the listener, the logo image
 * is loaded through Picasso or replaced by a placeholder, and a header section is shown or hidden.
 * A null or empty image hash gets the placeholder, so a recycled row does not keep showing the
 * previous sponsor's logo.
 */
package com.soltavia.app.sponsor.adapter.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.ViewHolderListener
import com.squareup.picasso.Picasso
import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class SponsorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * showHeader defaults to false, so callers that leave it out get the header hidden.
     */
    fun bindItems(sponsor: Sponsor, listener: ViewHolderListener, showHeader: Boolean = false) {

        // The click listener is set again on every bind, so a recycled row reports the sponsor it
        // currently shows.
        itemView.setOnClickListener {
            listener.onSponsorClicked(sponsor)
        }

        sponsor.imageHash?.let {
            if (it.isNotEmpty()) {
                // The URL is the server base, then the sponsor image path, then "id/hash"; with
                // sponsorId 42 and hash "ab12" it ends in "42/ab12".
                Picasso.get().load(Global.HTTP_SERVER + WebServerUtility.IMAGE_SPONSOR_PATH + "${sponsor.sponsorId}/${sponsor.imageHash}").into(itemView.findViewById<ImageView>(R.id.list_item_sponsor_drawable))
            } else {
                itemView.findViewById<ImageView>(R.id.list_item_sponsor_drawable).setImageResource(R.drawable.placeholder_speaker)
            }
        } ?: run {
            itemView.findViewById<ImageView>(R.id.list_item_sponsor_drawable).setImageResource(R.drawable.placeholder_speaker)
        }

        if (showHeader) {
            itemView.findViewById<RelativeLayout>(R.id.list_item_sponsor_header).visibility = View.VISIBLE
        } else {
            // GONE takes the header out of the layout, so rows without it use no space for it.
            itemView.findViewById<RelativeLayout>(R.id.list_item_sponsor_header).visibility = View.GONE
        }
    }
}
