/*
 * Feeds a RecyclerView from one mixed list in which each element is either a section header or a
 * Partner. getItemViewType maps each element's class to an enum ordinal, and onCreateViewHolder
 * inflates the layout for that ordinal. onBindViewHolder then hands the element to its holder,
 * passing the shared listener only to partner rows. The adapter reads the list in place, so
 * callers that change it must notify the adapter themselves.
 */
package com.soltavia.app.partner.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.partner.adapter.view.PartnerViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.partner.Partner
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

class PartnerListAdapter(val list: ArrayList<ListItem>, private val listener: ViewHolderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types are these ordinals, so SECTION is 0 and PARTNER is 1. Every method reads them
     * through the enum, so reordering the constants stays consistent.
     */
    enum class PartnerListType { SECTION, PARTNER }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PartnerListType.SECTION.ordinal -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_section, parent, false))
            PartnerListType.PARTNER.ordinal -> PartnerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.partner_list_item, parent, false))
            else -> throw IllegalArgumentException("PartnerListAdapter viewType: $viewType not implemented")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any element that is neither a Partner nor a HeaderItem throws here, so the list may hold
        // only those two kinds.
        return when {
            list[position] is Partner -> PartnerListType.PARTNER.ordinal
            list[position] is HeaderItem -> PartnerListType.SECTION.ordinal
            else -> throw IllegalArgumentException("PartnerListAdapter position: $position missing viewHolder")
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the current element, so the casts below hold only while that
        // position keeps the kind it had when its holder was created.
        when (getItemViewType(position)) {
            PartnerListType.SECTION.ordinal -> (holder as HeaderViewHolder).bindItems(list[position] as HeaderItem)
            PartnerListType.PARTNER.ordinal -> (holder as PartnerViewHolder).bindItems(list[position] as Partner, listener)
            else -> throw IllegalArgumentException("PartnerListAdapter position: $position missing viewHolder")
        }
    }
}
