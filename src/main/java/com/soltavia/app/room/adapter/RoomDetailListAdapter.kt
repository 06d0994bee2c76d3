/*
 * Renders a mixed room detail list, where each entry's runtime type picks its layout: a Room
 * becomes the header, a HeaderItem a section title, and a Session or Sponsor a row wired to the
 * listener. getItemViewType maps each type to a RoomDetailListType ordinal, onCreateViewHolder
 * turns that ordinal back into a holder, and onBindViewHolder casts the holder by the item's type,
 * so these three mappings must stay in step. Any other item type, or an unknown view type, throws
 * IllegalArgumentException. The adapter keeps the list it was given and never sends change
 * notifications itself.
 */
package com.soltavia.app.room.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.room.adapter.view.RoomDetailHeaderViewHolder
import com.soltavia.app.session.list.adapter.view.SessionViewHolder
import com.soltavia.app.sponsor.adapter.view.SponsorViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.room.Room
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

class RoomDetailListAdapter(val list: ArrayList<ListItem>, private val listener: ViewHolderListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each constant's ordinal is its view type id, for example SESSION is 2, so both mappings must
     * use the same constant for a type.
     */
    enum class RoomDetailListType {
        HEADER,
        SECTION,
        SESSION,
        SPONSOR
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == RoomDetailListType.HEADER.ordinal)
            RoomDetailHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.room_list_detail_header, parent, false)
            )
        else if (viewType == RoomDetailListType.SECTION.ordinal)
            HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_section, parent, false)
            )
        else if (viewType == RoomDetailListType.SESSION.ordinal)
            SessionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.session_list_item, parent, false)
            )
        else if (viewType == RoomDetailListType.SPONSOR.ordinal)
            SponsorViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.sponsor_list_item, parent, false)
            )
        else
            throw IllegalArgumentException("SessionListAdapter viewType: $viewType not implemented")
    }

    override fun getItemViewType(position: Int): Int {
        // The checks run in order and the first match wins, so an item that matched two types
        // would get the earlier view type.
        return if (list[position] is Room)
            RoomDetailListType.HEADER.ordinal
        else if (list[position] is HeaderItem)
            RoomDetailListType.SECTION.ordinal
        else if (list[position] is Session)
            RoomDetailListType.SESSION.ordinal
        else if (list[position] is Sponsor)
            RoomDetailListType.SPONSOR.ordinal
        else
            throw IllegalArgumentException("SessionListAdapter position: $position missing viewHolder")
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All four branches give back the same entry, list[position]; a view type with no branch
        // throws here before any binding.
        val item = when (getItemViewType(position)) {
            RoomDetailListType.HEADER.ordinal -> {
                list[position]
            }
            RoomDetailListType.SECTION.ordinal -> {
                list[position]
            }
            RoomDetailListType.SESSION.ordinal -> {
                list[position]
            }
            RoomDetailListType.SPONSOR.ordinal -> {
                list[position]
            }
            else -> throw IllegalArgumentException("SessionListAdapter position: $position missing viewHolder")
        }

        // These casts hold only because onCreateViewHolder chose the holder from the view type of
        // this same item. Session and Sponsor rows both get the listener and true as the third
        // argument.
        when (item) {
            is Room -> {
                (holder as RoomDetailHeaderViewHolder).bindItems(item)
            }
            is HeaderItem -> {
                (holder as HeaderViewHolder).bindItems(item)
            }
            is Session -> {
                (holder as SessionViewHolder).bindItems(item, listener,true)
            }
            is Sponsor -> {
                (holder as SponsorViewHolder).bindItems(item, listener,true)
            }
        }
    }
}
