/*
 * Shows a poster's detail screen as a RecyclerView list of mixed rows: the Poster itself,
 * PosterDetailNumberStarItem, PosterDetailInfoButtonItem, section headers, speeches and text.
 * getItemViewType maps each entry's runtime class to an ordinal of PosterDetailType. RecyclerView
 * passes that ordinal to onCreateViewHolder, which inflates the matching layout. onBindViewHolder
 * then recomputes the same ordinal to cast both holder and item before binding. An entry of any
 * other class, or an unknown view type, raises IllegalArgumentException.
 */
package com.soltavia.app.poster.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.poster.detail.adapter.item.PosterDetailInfoButtonItem
import com.soltavia.app.poster.detail.adapter.item.PosterDetailNumberStarItem
import com.soltavia.app.poster.detail.adapter.view.PosterDetailHeaderViewHolder
import com.soltavia.app.poster.detail.adapter.view.PosterDetailInfoButtonViewHolder
import com.soltavia.app.poster.detail.adapter.view.PosterDetailNumberStarViewHolder
import com.soltavia.app.session.speech.adapter.view.SpeechViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.TextItem
import com.soltavia.core.recycleview.view.HeaderViewHolder
import com.soltavia.core.recycleview.view.TextViewHolder

/**
 * The list is public and mutable, but RecyclerView redraws only after a notify call, so callers
 * that change it must signal the change. Every entry must be one of the six classes checked in
 * getItemViewType.
 */
class PosterDetailAdapter(val list: ArrayList<ListItem>,
                          private val listener: ViewHolderListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each branch must match one in getItemViewType and one in onBindViewHolder. For example, a
     * Speech entry yields SPEECH.ordinal, which is 4, and here inflates session_list_item into a
     * SpeechViewHolder. attachToRoot is false because RecyclerView adds the row to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        viewType == PosterDetailType.HEADER.ordinal -> PosterDetailHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.poster_detail_header, parent, false))
        viewType == PosterDetailType.NUMBER.ordinal -> PosterDetailNumberStarViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.poster_detail_number_star, parent, false))
        viewType == PosterDetailType.INFO.ordinal -> PosterDetailInfoButtonViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.poster_detail_info_button, parent, false))
        viewType == PosterDetailType.SECTION.ordinal -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_section, parent, false))
        viewType == PosterDetailType.SPEECH.ordinal -> SpeechViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.session_list_item, parent, false))
        viewType == PosterDetailType.TEXT.ordinal -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.text_list_item, parent, false))
        else -> throw IllegalArgumentException("PosterDetailAdapter viewType: $viewType not implemented")
    }

    /**
     * The checks run in order and the first matching class wins, so an entry that was both a
     * Poster and another checked type would get HEADER. Reordering PosterDetailType changes the
     * numbers but keeps all three methods consistent.
     */
    override fun getItemViewType(position: Int): Int = when {
        list[position] is Poster -> PosterDetailType.HEADER.ordinal
        list[position] is PosterDetailNumberStarItem -> PosterDetailType.NUMBER.ordinal
        list[position] is PosterDetailInfoButtonItem -> PosterDetailType.INFO.ordinal
        list[position] is HeaderItem -> PosterDetailType.SECTION.ordinal
        list[position] is TextItem -> PosterDetailType.TEXT.ordinal
        list[position] is Speech -> PosterDetailType.SPEECH.ordinal
        else -> throw IllegalArgumentException("PosterDetailAdapter position: $position missing viewHolder")
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold only while this holder was created for the same type as the current
        // entry, which RecyclerView keeps true when list changes are notified.
        val viewType = getItemViewType(position)

        if (viewType == PosterDetailType.HEADER.ordinal) {
            val item = list[position]
            val viewHolder = holder as PosterDetailHeaderViewHolder
            viewHolder.bindItems(item as Poster)
        } else if (viewType == PosterDetailType.NUMBER.ordinal) {
            val item = list[position]
            val viewHolder = holder as PosterDetailNumberStarViewHolder
            viewHolder.bindItems(item as PosterDetailNumberStarItem)
        } else if (viewType == PosterDetailType.INFO.ordinal) {
            val item = list[position]
            val viewHolder = holder as PosterDetailInfoButtonViewHolder
            // Only the info and speech rows get the listener, because only their bindItems
            // signatures take it.
            viewHolder.bindItems(item as PosterDetailInfoButtonItem, listener)
        } else if (viewType == PosterDetailType.SECTION.ordinal) {
            val item = list[position]
            val viewHolder = holder as HeaderViewHolder
            viewHolder.bindItems(item as HeaderItem)
        } else if (viewType == PosterDetailType.SPEECH.ordinal) {
            val item = list[position]
            val viewHolder = holder as SpeechViewHolder
            viewHolder.bindItems(item as Speech, listener)
        } else if (viewType == PosterDetailType.TEXT.ordinal) {
            val item = list[position]
            val viewHolder = holder as TextViewHolder
            viewHolder.bindItems(item as TextItem)
        } else {
            throw IllegalArgumentException("PosterDetailAdapter position: $position missing viewHolder")
        }
    }

    /**
     * An entry's position in this enum is its view-type number, from HEADER at 0 to TEXT at 5.
     */
    enum class PosterDetailType {
        HEADER,
        NUMBER,
        INFO,
        SECTION,
        SPEECH,
        TEXT
    }
}
