/*
 * Fills the header row of the speech detail list with the uppercased title, the start–end time
 * range, the day name and number, and a favorite toggle.
 */
package com.soltavia.app.session.speech.adapter.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.congress.R
import com.soltavia.core.classes.CalendarNameTextView
import com.soltavia.core.classes.CalendarNumberTextView
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.global.JKDateFormatter

import java.util.Locale

class SpeechDetailHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The lint suppression covers setting formatted strings directly as view text.
     */
    @SuppressLint("SetTextI18n")
    fun bindItems(speech: Speech) {

        //set session title
        itemView.findViewById<NormalTextView>(R.id.list_item_session_name).text =
            speech.title.uppercase(Locale.getDefault())

        // Both ends of the range go through the same displayTime formatter, so they always share
        // one format.
        itemView.findViewById<SmallTextView>(R.id.list_item_session_hour).text = String.format(
            "%s - %s",
            JKDateFormatter.displayTime(speech.startTime),
            JKDateFormatter.displayTime(speech.endTime)
        )

        itemView.findViewById<CalendarNameTextView>(R.id.list_item_session_day).text =
            JKDateFormatter.displayDayName(
                speech.startTime
            )

        itemView.findViewById<CalendarNumberTextView>(R.id.list_item_session_number).text =
            JKDateFormatter.displayDayNumber(
                speech.startTime
            )

        // This field repeats the title without uppercasing, unlike the session name above.
        itemView.findViewById<NormalTextView>(R.id.list_item_detail_favorite_title).text =
            speech.title

        // A click flips the favorite flag inside a Realm write transaction, because a managed
        // object can only be changed within one. The icon is then redrawn from the saved value.
        // The listener is replaced on each bind, so a recycled holder toggles the speech it was
        // bound to last.
        itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setOnClickListener {
            speech.realm.executeTransaction {
                speech.favorite = !speech.favorite
            }
            setFavoriteButton(speech.favorite)
        }
        // This sets the icon to match the stored state on bind, before any click happens.
        setFavoriteButton(speech.favorite)
    }


    /**
     * This picks the selected or unselected star drawable for the button from the given flag.
     */
    private fun setFavoriteButton(favorite: Boolean) {
        if (favorite) {
            itemView.findViewById<ImageButton>(R.id.add_remove_favorite)
                .setImageResource(R.drawable.ic_star_selected)
        } else {
            itemView.findViewById<ImageButton>(R.id.add_remove_favorite)
                .setImageResource(R.drawable.ic_star_unselected)
        }
    }
}
