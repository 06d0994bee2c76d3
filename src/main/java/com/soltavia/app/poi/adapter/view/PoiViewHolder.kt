/*
 * Fills one list row with a point of interest's name, address and category, and wires two taps:
 * the row passes the poi to the listener, while the star button flips the poi's favorite flag and
 * redraws the star.
 */
package com.soltavia.app.poi.adapter.view

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.recycleview.ViewHolderListener

class PoiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(poi: Poi, listener: ViewHolderListener) {

        itemView.setOnClickListener {listener.onPoiClicked(poi)}

        val name = itemView.findViewById<NormalTextView>(R.id.list_item_poi_name)
        name.text = poi.name
        val address = itemView.findViewById<SmallTextView>(R.id.list_item_poi_address)
        address.text = poi.fullAddress
        val type = itemView.findViewById<SmallTextView>(R.id.list_item_poi_type)
        // A missing category or category name leaves the type label empty instead of showing null.
        val category = poi.poiCategory?.name?.toUpperCase() ?: ""
        type.text = category

        itemView.findViewById<ImageButton>(R.id.add_remove_favorite)
            .setOnClickListener {
                // The flag is flipped inside a Realm write transaction, and the star is then drawn
                // from the value just written.
                poi.realm.executeTransaction { poi.favorite = !poi.favorite }
                setFavoriteButton(poi.favorite)
            }

        setFavoriteButton(poi.favorite)

    }

        internal fun setFavoriteButton(favorite: Boolean) {
            if(favorite) {
                itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setImageResource(R.drawable.ic_star_selected)
            } else {
                itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setImageResource(R.drawable.ic_star_unselected)
            }
        }

}
