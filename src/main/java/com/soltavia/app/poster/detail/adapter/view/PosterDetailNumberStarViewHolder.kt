/*
 * Shows a poster's number beside a tinted poster icon and lets the user toggle the poster's
 * favorite flag with a star button. Tapping the star flips the flag inside a Realm transaction and
 * then redraws the star. setFavoriteButton is the one place that maps the flag to a star drawable,
 * and it runs both at bind time and after each toggle.
 */
package com.soltavia.app.poster.detail.adapter.view

import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.poster.detail.adapter.item.PosterDetailNumberStarItem
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds

class PosterDetailNumberStarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(posterDetailNumberStarItem: PosterDetailNumberStarItem) {
        posterDetailNumberStarItem.poster.let { poster ->
            itemView.findViewById<NormalTextView>(R.id.poster_number).setTextWithImage(
                poster.number, itemView.context.getDrawableWitTintAndIntrinsicBounds(
                    R.drawable.ic_icon_poster,
                    R.color.primary
                )
            )

            itemView.findViewById<ImageButton>(R.id.toggle_favorite)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Realm managed objects can only be changed inside a write transaction, so
                        // the flip is wrapped here; the icon is then drawn from the stored value.
                        poster.realm.executeTransaction() {
                            poster.favorite = !poster.favorite
                        }
                        setFavoriteButton(poster.favorite)
                    }
                })

            // Runs on every bind so a recycled holder does not keep the star of the previous
            // poster.
            setFavoriteButton(poster.favorite)
        }
    }

    private fun setFavoriteButton(favorite: Boolean) {
        if(favorite) {
            itemView.findViewById<ImageButton>(R.id.toggle_favorite).setImageResource(R.drawable.ic_star_selected)
        } else {
            itemView.findViewById<ImageButton>(R.id.toggle_favorite).setImageResource(R.drawable.ic_star_unselected)
        }
    }

}
