/*
 * Binds live Realm room results into a RecyclerView, with one room_list_item row per room. The
 * shared listener is passed to each row so clicks reach the caller. Passing true to the base class
 * makes it refresh the list when the results change.
 */
package com.soltavia.app.room.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.soltavia.app.room.adapter.view.RoomViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.room.Room
import com.soltavia.core.recycleview.ViewHolderListener
import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

class RoomListAdapter(val rooms: RealmResults<Room>, private val listener: ViewHolderListener) :
    RealmRecyclerViewAdapter<Room, RoomViewHolder>(rooms, true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        return RoomViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.room_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        // A null entry at this position leaves the row unbound.
        rooms[position]?.let { holder.bindItems(it, listener) }
    }

    /**
     * The count is read straight from the results passed to the constructor.
     */
    override fun getItemCount(): Int {
        return rooms.size
    }
}
