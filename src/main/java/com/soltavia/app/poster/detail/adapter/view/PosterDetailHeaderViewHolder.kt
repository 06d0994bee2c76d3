/*
 * Fills the poster header row. It loads the poster image from the web server with Picasso and
 * shows the title, plus the authors with a tinted speaker icon. The holder keeps no view
 * references, so each bind looks up the views again with findViewById.
 */
package com.soltavia.app.poster.detail.adapter.view

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds
import com.squareup.picasso.Picasso
import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class PosterDetailHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(poster: Poster) {
        // The image URL is the server base, the image path and posterId joined as strings. Picasso
        // loads it asynchronously into poster_image.
        Picasso.get().load(Global.HTTP_SERVER + WebServerUtility.POSTER_IMAGE_PATH + poster.posterId)
                .into(itemView.findViewById<ImageView>(R.id.poster_image))

        itemView.findViewById<NormalTextView>(R.id.poster_title).run {
            text = poster.title
        }
        itemView.findViewById<SmallTextView>(R.id.poster_authors).run {
            // The icon is tinted with R.color.primary before it is passed along with the authors
            // text.
            setTextWithImage(poster.authors, getDrawableWitTintAndIntrinsicBounds(itemView.context,
                    R.drawable.ic_icon_speaker, R.color.primary))
        }
    }
}
