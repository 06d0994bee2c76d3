/*
 * Shows the speaker list as RecyclerView rows of section titles and speakers, taken from one
 * ListItem list. getItemViewType maps each item's runtime type to an enum ordinal, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder repeats the lookup
 * so it can cast the item and holder back, and only speaker rows receive the listener.
 */
package com.soltavia.app.speaker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.speaker.adapter.view.SpeakerViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

/**
 * Every method reads list by position, so any change to it appears on screen only after a notify
 * call on this adapter.
 */
class SpeakerListAdapter(val list: ArrayList<ListItem>, private val listener : ViewHolderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals are the view type numbers: SECTION is 0 and SPEAKER is 1. Creation and binding
     * both compare against ordinal, so they stay in step if the constants are reordered.
     */
    enum class SpeakerListType {
        SECTION, SPEAKER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == SpeakerListType.SECTION.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_section, parent, false)

            vh = HeaderViewHolder(v)
        } else if (viewType == SpeakerListType.SPEAKER.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.speaker_list_item, parent, false)

            vh = SpeakerViewHolder(v)
        } else {
            throw IllegalArgumentException("SpeakerListAdapter viewType: $viewType not implemented")
        }

        return vh
    }

    override fun getItemViewType(position: Int): Int {
        // Speaker is checked before HeaderItem, so an item that is both shows as a speaker row.
        // For example, the list [HeaderItem, Speaker, Speaker] gives types 0, 1 and 1.
        return when {
            list[position] is Speaker -> SpeakerListType.SPEAKER.ordinal
            list[position] is HeaderItem -> SpeakerListType.SECTION.ordinal
            else -> {
                // Any other ListItem subtype fails here, during the first layout or bind pass that
                // reaches its position.
                throw IllegalArgumentException("SpeakerListAdapter position: $position missing viewHolder")
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        return list.size
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each cast relies on RecyclerView binding a holder only to items of the view type it was
        // created for.
        when (getItemViewType(position)) {
            SpeakerListType.SECTION.ordinal -> {
                val section = list[position] as HeaderItem
                (holder as HeaderViewHolder).bindItems(section)
            }
            SpeakerListType.SPEAKER.ordinal -> {
                val speaker = list[position] as Speaker
                (holder as SpeakerViewHolder).bindItems(speaker, listener)
            }
            else -> {
                throw IllegalArgumentException("SpeakerListAdapter position: $position missing viewHolder")
            }
        }
    }
}
