/*
 * Fills a session header row from a Session: the uppercased title, a start–end time range, the day
 * name and number of the start date, the plain title again, and a favorite star. bindItems writes
 * all the text, then wires the star button, whose click flips session.favorite and redraws the
 * icon from the new value. setFavoriteButton is the only place the star icon is chosen; it runs
 * once at bind time and again after each toggle.
 */
package com.soltavia.app.session.detail.adapter.view

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.CalendarNameTextView
import com.soltavia.core.classes.CalendarNumberTextView
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.global.JKDateFormatter

/**
 * Session detail header ViewHolder.
 * It displays the session name, its day and the start and end times.
 * It contains a button to add the session to or remove it from the favorites.
 */
class SessionDetailHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Render the content of this ViewHolder.
     *
     * @param session The session.
     */
    fun bindItems(session: Session) {
        itemView.findViewById<NormalTextView>(R.id.list_item_session_name).text = session.title.toUpperCase()

        itemView.findViewById<SmallTextView>(R.id.list_item_session_hour).text =
                String.format("%s - %s", JKDateFormatter.displayTime(session.startTime),
                        JKDateFormatter.displayTime(session.endTime))

        itemView.findViewById<CalendarNameTextView>(R.id.list_item_session_day).text =
                JKDateFormatter.displayDayName(session.startTime)
        itemView.findViewById<CalendarNumberTextView>(R.id.list_item_session_number).text =
                JKDateFormatter.displayDayNumber(session.startTime)


        itemView.findViewById<NormalTextView>(R.id.list_item_detail_favorite_title).text = session.title


        itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setOnClickListener {
            // The favorite flag is written inside a transaction on the session's own Realm, and
            // the icon is redrawn only after that transaction returns, from the stored value.
            session.realm.executeTransaction {
                session.favorite = !session.favorite
            }
            setFavoriteButton(session.favorite)
        }

        // The icon is set on every bind, because a recycled holder may still show the star of the
        // session it held before.
        setFavoriteButton(session.favorite)
    }

    private fun setFavoriteButton(favorite: Boolean) {
        if (favorite) {
            itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setImageResource(R.drawable.ic_star_selected)
        } else {
            itemView.findViewById<ImageButton>(R.id.add_remove_favorite).setImageResource(R.drawable.ic_star_unselected)
        }
    }
}
