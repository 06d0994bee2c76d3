/*
 * Fills the poster info row with the language and the category, each shown with a tinted icon. It
 * also wires the PDF button to the shared ViewHolderListener. The data comes from the Poster held
 * by the PosterDetailInfoButtonItem that the adapter passes in for INFO rows.
 */
package com.soltavia.app.poster.detail.adapter.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.poster.detail.adapter.item.PosterDetailInfoButtonItem
import com.soltavia.congress.R
import com.soltavia.core.classes.FloatingActionButton
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds
import org.jetbrains.anko.sdk27.coroutines.onClick

class PosterDetailInfoButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(posterDetailInfoButtonItem: PosterDetailInfoButtonItem,
                  listener: ViewHolderListener) {
        val poster = posterDetailInfoButtonItem.poster
        itemView.findViewById<SmallTextView>(R.id.poster_language).run {
            setTextWithImage(poster.language, getDrawableWitTintAndIntrinsicBounds(itemView.context,
                    R.drawable.ic_icon_language, R.color.primary))
        }
        itemView.findViewById<SmallTextView>(R.id.poster_category).run {
            // The !! makes a category a precondition: a poster whose posterCategory is null throws
            // NullPointerException during binding.
            setTextWithImage(poster.posterCategory!!.name, getDrawableWitTintAndIntrinsicBounds(itemView.context,
                    R.drawable.ic_icon_category, R.color.primary))
        }
        itemView.findViewById<FloatingActionButton>(R.id.button_open_pdf).run {
            // Each bind sets a new click handler that captures this poster. A recycled holder
            // therefore reports the poster from its latest bind.
            onClick {
                listener.onPosterClicked(poster)
            }
        }
    }
}
