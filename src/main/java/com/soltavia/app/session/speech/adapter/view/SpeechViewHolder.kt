/*
 * Binds one speech row: the title, the start–end time, the upper-cased month and day, and the room
 * name, each shown with a clock, calendar or room icon tinted with the primary colour. Tapping the
 * row passes the speech to the shared listener. Tapping the star flips the stored favorite flag
 * and then redraws the star.
 */
package com.soltavia.app.session.speech.adapter.view

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds
import com.soltavia.global.JKDateFormatter

/**
 * View holder for a [Speech] item in a list
 */
class SpeechViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     *  Fill information of [Speech] to visual elements in the view
     */
    fun bindItems(speech: Speech, listener: ViewHolderListener) {

        // The holder does not navigate itself; the listener decides what a row tap opens.
        itemView.setOnClickListener {
            listener.onSpeechClicked(speech)
        }

        itemView.findViewById<NormalTextView>(R.id.list_item_session_title).text = speech.title

        val hourString = String.format(
            "%s - %s",
            JKDateFormatter.displayTime(speech.startTime),
            JKDateFormatter.displayTime(speech.endTime)
        )

        itemView.findViewById<SmallTextView>(R.id.list_item_session_time).setTextWithImage(hourString,
            itemView.context.getDrawableWitTintAndIntrinsicBounds(
                R.drawable.ic_icon_clock, R.color.primary))

        val monthDayString = JKDateFormatter.displayMonthAndDay(speech.startTime).toUpperCase()
        itemView.findViewById<SmallTextView>(R.id.list_item_session_date).setTextWithImage(monthDayString, itemView.context.getDrawableWitTintAndIntrinsicBounds(
                R.drawable.ic_icon_calendar, R.color.primary))

        // If the speech has no session, or the session has no room names, an empty string is used,
        // so the row shows the room icon with no text.
        val roomName = speech.session?.nameRooms?: ""
        itemView.findViewById<SmallTextView>(R.id.list_item_session_room).setTextWithImage(roomName, itemView.context.getDrawableWitTintAndIntrinsicBounds(
                R.drawable.ic_icon_room, R.color.primary))

        itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setOnClickListener {
            // The speech is a managed Realm object, so its favorite flag can only be changed
            // inside a write transaction, which also persists the new value.
            speech.realm.executeTransaction {
                speech.favorite = !speech.favorite
            }
            // The star is redrawn from the flag as read after the transaction, not from a separate
            // local copy.
            setFavoriteButton(speech.favorite)
        }
        // View holders are recycled, so the star must be set on every bind or it would keep the
        // previous row's state.
        setFavoriteButton(speech.favorite)

    }

    private fun setFavoriteButton(isFavorite: Boolean) {
        if (isFavorite) {
            itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setImageResource(R.drawable.ic_star_selected)
        } else {
            itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setImageResource(R.drawable.ic_star_unselected)
        }
    }
}
