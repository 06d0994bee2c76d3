/*
 * Binds one room to a list row: a tap reports the room to the supplied listener, and three text
 * views show its name, its floor name and its session count, the last two each prefixed by an icon
 * tinted with the primary color.
 */
package com.soltavia.app.room.adapter.view

import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.persistence.entity.room.Room
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds
import android.view.View

class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(room: Room, listener: ViewHolderListener) {
        // Replaces any earlier click listener, so a recycled row reports only the room it was last
        // bound to.
        itemView.setOnClickListener { listener.onRoomClicked(room) }
        itemView.findViewById<NormalTextView>(R.id.list_item_room_title).apply {
            this.text = room.name
        }
        itemView.findViewById<SmallTextView>(R.id.list_item_room_floor_name).apply {
            // A missing floor gives empty text beside the icon.
            setTextWithImage(
                room.floor?.name ?: "",
                itemView.context.getDrawableWitTintAndIntrinsicBounds(
                    R.drawable.ic_icon_floor,
                    R.color.primary
                )
            )
        }
        // A null session list counts as zero, so the format string gets 0, while three sessions
        // give 3.
        val numberOfSessions = room.sessions?.size ?: 0
        val sessionsText =
            itemView.context.getString(R.string.number_of_sessions, numberOfSessions)
        itemView.findViewById<SmallTextView>(R.id.list_item_room_number_speeches).apply {
            setTextWithImage(
                sessionsText,
                itemView.context.getDrawableWitTintAndIntrinsicBounds(
                    R.drawable.ic_icon_session,
                    R.color.primary
                )
            )
        }
    }
}
