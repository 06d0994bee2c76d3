/*
 * Shows a mixed list of section headers, sessions and sponsors in one RecyclerView.
 * getItemViewType maps each item's runtime type to an ordinal of SessionListType.
 * onCreateViewHolder inflates the layout for that ordinal. onBindViewHolder finds the same ordinal
 * again and casts both holder and item to match. Session and sponsor rows get the shared listener,
 * and an item of any other type throws IllegalArgumentException.
 */
package com.soltavia.app.session.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.session.list.adapter.view.SessionViewHolder
import com.soltavia.app.sponsor.adapter.view.SponsorViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

class SessionListAdapter(val list: ArrayList<ListItem>, private val listener: ViewHolderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordinals serve as view type ids in all three overrides, so the entries only need to stay
     * consistent within this adapter, not keep a fixed order.
     */
    enum class SessionListType {
        SECTION, SESSION, SPONSOR
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when {
            viewType == SessionListType.SECTION.ordinal -> viewHolder = HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_section, parent, false))
            viewType == SessionListType.SESSION.ordinal -> viewHolder = SessionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.session_list_item, parent, false))
            viewType == SessionListType.SPONSOR.ordinal -> viewHolder = SponsorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sponsor_list_item, parent, false))
            else -> throw IllegalArgumentException("SessionListAdapter viewType: $viewType not implemented")
        }
        return viewHolder
    }

    /**
     * Checks run top to bottom and the first match wins, so an item matching more than one type
     * gets the earlier one.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list[position] is HeaderItem ->
                SessionListType.SECTION.ordinal
            list[position] is Session ->
                SessionListType.SESSION.ordinal
            list[position] is Sponsor ->
                SessionListType.SPONSOR.ordinal
            else -> throw IllegalArgumentException("SessionListAdapter position: $position missing viewHolder")
        }
    }

    /**
     * The list is public and mutable, so whoever changes it must also notify the adapter, or
     * counts and positions go stale.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because RecyclerView binds a holder only at a position whose view type
        // matches the one it was created for.
        when (getItemViewType(position)) {
            SessionListType.SECTION.ordinal -> (holder as HeaderViewHolder).bindItems(list[position] as HeaderItem)
            SessionListType.SESSION.ordinal -> (holder as SessionViewHolder).bindItems(list[position] as Session, listener)
            // Sponsor rows also get a fixed true third argument, unlike session rows, which get
            // only the listener.
            SessionListType.SPONSOR.ordinal -> (holder as SponsorViewHolder).bindItems(list[position] as Sponsor, listener, true)
            else -> throw IllegalArgumentException("SessionListAdapter position: $position missing viewHolder")
        }
    }

}
