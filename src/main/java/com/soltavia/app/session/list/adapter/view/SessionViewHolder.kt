/*
 * Fills one session row with its title, time range, date and rooms, each shown with a tinted icon,
 * plus a favorite star. A click on the row goes to listener.onSessionClicked. A click on the star
 * flips session.favorite in a Realm write transaction and then redraws the star. Holders are
 * recycled, so each bind sets both click listeners, the date visibility and the star image again.
 */
package com.soltavia.app.session.list.adapter.view

import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds
import com.soltavia.global.JKDateFormatter

class SessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(session: Session, listener: ViewHolderListener, hideDate: Boolean = false) {
        itemView.setOnClickListener { listener.onSessionClicked(session) }
        itemView.findViewById<NormalTextView>(R.id.list_item_session_title).text = session.title
        // The text is the start and end times joined by " - ", each formatted by displayTime.
        itemView.findViewById<SmallTextView>(R.id.list_item_session_time).setTextWithImage(
                String.format("%s - %s", JKDateFormatter.displayTime(session.startTime), JKDateFormatter.displayTime(session.endTime)),
                itemView.context.getDrawableWitTintAndIntrinsicBounds(R.drawable.ic_icon_clock, R.color.primary))
        // toUpperCase() with no argument uses the device's default locale.
        itemView.findViewById<SmallTextView>(R.id.list_item_session_date).setTextWithImage(
                JKDateFormatter.displayMonthAndDay(session.startTime).toUpperCase(),
                itemView.context.getDrawableWitTintAndIntrinsicBounds(R.drawable.ic_icon_calendar, R.color.primary))

        // Both branches are needed because a recycled row may still be GONE from an earlier bind
        // with hideDate true.
        if (hideDate) {
            itemView.findViewById<SmallTextView>(R.id.list_item_session_date).visibility = View.GONE
        } else {
            itemView.findViewById<SmallTextView>(R.id.list_item_session_date).visibility = View.VISIBLE
        }

        itemView.findViewById<SmallTextView>(R.id.list_item_session_room).setTextWithImage(
                session.nameRooms,
                itemView.context.getDrawableWitTintAndIntrinsicBounds(R.drawable.ic_icon_room, R.color.primary))

        // Toggles the favorite flag inside a Realm transaction, then refreshes the star icon
        itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setOnClickListener {
            // Realm allows writes to a managed object only inside a transaction.
            // executeTransaction runs synchronously, so the next line reads the new value.
            session.realm.executeTransaction {
                session.favorite = !session.favorite
            }
            setFavoriteButton(session.favorite)
        }

        // Sets the star from the stored flag on every bind, so a recycled row drops the previous
        // session's state.
        setFavoriteButton(session.favorite)
    }

    /**
     * Only swaps the drawable. The stored flag is changed by the click handler, not here.
     */
    private fun setFavoriteButton(favorite: Boolean) {
        if (favorite) {
            itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setImageResource(R.drawable.ic_star_selected)
        } else {
            itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setImageResource(R.drawable.ic_star_unselected)
        }
    }

}
