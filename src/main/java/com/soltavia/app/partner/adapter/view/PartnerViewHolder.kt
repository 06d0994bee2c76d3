/*
 * Binds one partner row. A click reports the partner to the listener. The row's image is loaded
 * with Picasso from a URL joined from the server base, the partner image path, the partner id and
 * the image file name, or replaced by a placeholder when the image name is empty.
 */
package com.soltavia.app.partner.adapter.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.partner.Partner
import com.soltavia.core.recycleview.ViewHolderListener
import com.squareup.picasso.Picasso
import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class PartnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(partner: Partner, listener: ViewHolderListener) {
        // The click listener is replaced on every bind, so a recycled row always reports the
        // partner it currently shows.
        itemView.setOnClickListener { listener.onPartnerClicked(partner) }
        if (partner.image.isNotEmpty()) {
            // For example, partnerId 7 and image logo.png give base + path + "7/logo.png", with no
            // separator added between base and path.
            Picasso.get().load(Global.HTTP_SERVER + WebServerUtility.IMAGE_PARTNER_PATH + partner.partnerId + "/" + partner.image)
                .into(itemView.findViewById<ImageView>(R.id.list_item_partner_drawable))
        } else {
            // Setting the placeholder also clears an image left over from the row's previous
            // partner, once a load still pending for that partner is cancelled.
            Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.list_item_partner_drawable))
            itemView.findViewById<ImageView>(R.id.list_item_partner_drawable)
                .setImageResource(R.drawable.placeholder_speaker)
        }
    }
}
