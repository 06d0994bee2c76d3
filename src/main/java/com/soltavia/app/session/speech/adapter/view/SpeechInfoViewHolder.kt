/*
 * Binds a SpeechInfoItem to four SmallTextView rows, pairing each text with a drawable tinted with
 * the primary color through setTextWithImage.
 */
package com.soltavia.app.session.speech.adapter.view

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.session.speech.adapter.item.SpeechInfoItem
import com.soltavia.congress.R
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds

import android.view.View

/**
 * Each bind builds its four tinted drawables again from the holder's context instead of caching
 * them.
 */
class SpeechInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindItems(speechInfoItem: SpeechInfoItem) {
        // In order, the rows are date (calendar icon), start time (clock), duration (stopwatch)
        // and room (room icon). Each text comes from the matching SpeechInfoItem method.
        itemView.findViewById<SmallTextView>(R.id.list_item_info_date).setTextWithImage(
            speechInfoItem.dateText(), getDrawableWitTintAndIntrinsicBounds(
                itemView.context, R.drawable.ic_icon_calendar, R.color.primary
            )
        )
        itemView.findViewById<SmallTextView>(R.id.list_item_info_time).setTextWithImage(
            speechInfoItem.timeText(), getDrawableWitTintAndIntrinsicBounds(
                itemView.context, R.drawable.ic_icon_clock, R.color.primary
            )
        )
        itemView.findViewById<SmallTextView>(R.id.list_item_info_duration).setTextWithImage(
            speechInfoItem.durationText(), getDrawableWitTintAndIntrinsicBounds(
                itemView.context, R.drawable.ic_icon_stopwatch, R.color.primary
            )
        )
        // The room row still gets its icon when roomsText returns an empty string.
        itemView.findViewById<SmallTextView>(R.id.list_item_info_room).setTextWithImage(
            speechInfoItem.roomsText(), getDrawableWitTintAndIntrinsicBounds(
                itemView.context, R.drawable.ic_icon_room, R.color.primary
            )
        )
    }
}
