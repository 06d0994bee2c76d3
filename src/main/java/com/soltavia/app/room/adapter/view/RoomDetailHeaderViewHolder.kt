/*
 * Writes the bound room's name into the header row's title view whenever bindItems runs.
 */
package com.soltavia.app.room.adapter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.TitleTextView
import com.soltavia.core.persistence.entity.room.Room

class RoomDetailHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(room:Room) {

        // Looks the view up on each bind instead of caching it.
        itemView.findViewById<TitleTextView>(R.id.list_item_room_name).apply {
            this.text = room.name
        }
    }
}
