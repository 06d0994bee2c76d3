/*
 * Renders the four lines of a SessionInfoItem (date, start time, duration and room names) into
 * small text views, each with a leading icon tinted with the primary color. Each row pairs one
 * item accessor with one drawable, and the item derives its text from the session's start and end
 * times.
 */
package com.soltavia.app.session.detail.adapter.view

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.soltavia.app.session.detail.adapter.item.SessionInfoItem
import com.soltavia.congress.R
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds

/**
 * Session detail info ViewHolder.
 * It displays the session date, time, duration and rooms, each with an icon.
 */
class SessionInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Render the content of this ViewHolder.
     *
     * @param sessionInfoItem The session detail info item.
     */
    fun bindItems(sessionInfoItem: SessionInfoItem) {
        itemView.findViewById<SmallTextView>(R.id.list_item_info_date).setTextWithImage(sessionInfoItem.dateText(),
                itemView.context.getDrawableWitTintAndIntrinsicBounds(R.drawable.ic_icon_calendar, R.color.primary))
        itemView.findViewById<SmallTextView>(R.id.list_item_info_time).setTextWithImage(sessionInfoItem.timeText(),
                itemView.context.getDrawableWitTintAndIntrinsicBounds(R.drawable.ic_icon_clock, R.color.primary))
        // Duration is the only value here computed from both the start and the end time, through
        // DateUtility inside the item.
        itemView.findViewById<SmallTextView>(R.id.list_item_info_duration).setTextWithImage(sessionInfoItem.durationText(),
                itemView.context.getDrawableWitTintAndIntrinsicBounds(R.drawable.ic_icon_stopwatch, R.color.primary))
        // The rooms text is the session's room names as stored, shown without further formatting.
        itemView.findViewById<SmallTextView>(R.id.list_item_info_room).setTextWithImage(sessionInfoItem.roomsText(),
                itemView.context.getDrawableWitTintAndIntrinsicBounds(R.drawable.ic_icon_room, R.color.primary))
    }

}
