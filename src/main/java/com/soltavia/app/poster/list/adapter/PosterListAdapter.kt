/*
 * Shows a mixed list of section headers and posters in a RecyclerView, using the ordinal of
 * PosterListType as the view type integer. getItemViewType sorts each entry by its runtime class,
 * onCreateViewHolder inflates the layout for that number, and onBindViewHolder works out the type
 * again and casts both the holder and the item to match. Any entry that is neither a Poster nor a
 * HeaderItem throws IllegalArgumentException.
 */
package com.soltavia.app.poster.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.poster.list.adapter.view.PosterViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

/**
 * The list is read live on every call, so any change to it needs a matching adapter notification.
 */
class PosterListAdapter(val list: ArrayList<ListItem>, private val listener: ViewHolderListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the ordinals are used, so creation and binding stay in step even if these constants are
     * reordered.
     */
    enum class PosterListType {
        SECTION,
        POSTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == PosterListType.SECTION.ordinal -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_section, parent, false)
                HeaderViewHolder(v)
            }
            viewType == PosterListType.POSTER.ordinal -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.poster_list_item, parent, false)
                PosterViewHolder(v)
            }
            else -> throw IllegalArgumentException("PartnerListAdapter viewType: $viewType not implemented")
        }
    }

    /**
     * Poster is tested first. An entry of any other type, or a position outside the list, throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list[position] is Poster -> PosterListType.POSTER.ordinal
            list[position] is HeaderItem -> PosterListType.SECTION.ordinal
            else -> throw IllegalArgumentException("PartnerListAdapter position: $position missing viewHolder")

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The casts rely on RecyclerView having built this holder in onCreateViewHolder for the same
     * view type now returned for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            getItemViewType(position) == PosterListType.SECTION.ordinal -> {
                val item = list[position]
                val vh = holder as HeaderViewHolder
                vh.bindItems(item as HeaderItem)
            }
            getItemViewType(position) == PosterListType.POSTER.ordinal -> {
                val item = list[position]
                val vh = holder as PosterViewHolder
                vh.bindItems(item as Poster, listener)
            }
            else -> throw IllegalArgumentException("PartnerListAdapter position: $position missing viewHolder")
        }
    }
}
