/*
 * Fills one exhibitor row: a tap hands the exhibitor to the listener, the name goes into the text
 * view and Picasso loads the logo from a URL built from the server address, the icon path, the
 * exhibitor id and the image name.
 */
package com.soltavia.app.exhibitor.adapter.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility
import com.squareup.picasso.Picasso

class ExhibitorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(exhibitor: Exhibitor, listener: ViewHolderListener) {
        itemView.setOnClickListener { listener.onExhibitorClicked(exhibitor) }
        itemView.findViewById<NormalTextView>(R.id.list_item_exhibitor_name).text = exhibitor.name
        val logo = itemView.findViewById<ImageView>(R.id.list_item_exhibitor_drawable)
        // Without an image name no request is made, and the placeholder is set directly so that a
        // recycled row does not keep the previous exhibitor's logo.
        if (!exhibitor.image.isNullOrEmpty()) {
            Picasso.get()
                .load(Global.HTTP_SERVER + WebServerUtility.EXHIBITOR_ICON_PATH + exhibitor.exhibitorId + "/" + exhibitor.image)
                .placeholder(R.drawable.placeholder_speaker)
                .into(logo)
        } else {
            logo.setImageResource(R.drawable.placeholder_speaker)
        }
    }
}
