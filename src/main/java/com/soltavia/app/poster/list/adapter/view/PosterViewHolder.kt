/*
 * Fills one poster row and wires up its clicks. Number, authors and language each get a
 * primary-tinted leading icon, while the title is plain text. A row click goes to the shared
 * listener. The star button flips the poster's favorite flag and redraws itself through
 * setFavoriteButton, which also sets the icon when the row is bound.
 */
package com.soltavia.app.poster.list.adapter.view

import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds

class PosterViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bindItems(poster: Poster, listener: ViewHolderListener) {

        // This is reassigned on every bind, so a recycled row reports the poster it now shows.
        itemView.setOnClickListener { listener.onPosterClicked(poster) }

        itemView.findViewById<SmallTextView>(R.id.abstract_number).setTextWithImage(
            poster.number,
            itemView.context.getDrawableWitTintAndIntrinsicBounds(
                R.drawable.ic_icon_poster,
                R.color.primary
            )
        )
        itemView.findViewById<NormalTextView>(R.id.poster_title).apply {
            text = poster.title
        }

        itemView.findViewById<SmallTextView>(R.id.authors).setTextWithImage(
            poster.authors,
            itemView.context.getDrawableWitTintAndIntrinsicBounds(
                R.drawable.ic_icon_speaker,
                R.color.primary
            )
        )

        itemView.findViewById<SmallTextView>(R.id.language).setTextWithImage(
            poster.language,
            itemView.context.getDrawableWitTintAndIntrinsicBounds(
                R.drawable.ic_icon_language,
                R.color.primary
            )
        )

        itemView.findViewById<ImageButton>(R.id.toggle_favorite)
            .setOnClickListener {
                // Realm only allows a managed object to be modified inside a write transaction.
                // The icon is then read back from the stored flag.
                poster.realm.executeTransaction {
                    poster.favorite = !poster.favorite
                }
                setFavoriteButton(poster.favorite)
            }
        // Without this, a recycled row would keep the previous poster's star.
        setFavoriteButton(poster.favorite)
    }

    /**
     * true shows the selected star and false shows the unselected one.
     */
    internal fun setFavoriteButton(favorite: Boolean) {
        if (favorite)
            itemView.findViewById<ImageButton>(R.id.toggle_favorite)
                .setImageResource(R.drawable.ic_star_selected)
        else
            itemView.findViewById<ImageButton>(R.id.toggle_favorite)
                .setImageResource(R.drawable.ic_star_unselected)
    }

}
