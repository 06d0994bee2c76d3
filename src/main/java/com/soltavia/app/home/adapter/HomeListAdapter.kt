/*
 * Home screen list of a logo row, section headers, links and sponsors. Each item class maps to an
 * enum ordinal used as the RecyclerView view type, which picks the holder to create and then the
 * holder to bind. Links and sponsors are bound with the listener, and the list is shown as passed
 * in.
 */
package com.soltavia.app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.home.adapter.item.LogoItem
import com.soltavia.app.home.adapter.view.LinkViewHolder
import com.soltavia.app.sponsor.adapter.view.SponsorViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.link.Link
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

class HomeListAdapter(val list: ArrayList<ListItem>, private val listener: ViewHolderListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals serve as view type ids: LOGO is 0, SECTION 1, LINK 2 and SPONSOR 3.
     */
    enum class HomeListType { LOGO, SECTION, LINK, SPONSOR }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The logo row is a static layout, so an anonymous holder with no binding is enough.
            HomeListType.LOGO.ordinal -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.home_logo_list_item, parent, false)) {}
            HomeListType.SECTION.ordinal -> HeaderViewHolder(inflater.inflate(R.layout.list_item_section, parent, false))
            HomeListType.LINK.ordinal -> LinkViewHolder(inflater.inflate(R.layout.home_link_list_item, parent, false))
            HomeListType.SPONSOR.ordinal -> SponsorViewHolder(inflater.inflate(R.layout.sponsor_list_item, parent, false))
            else -> throw IllegalArgumentException("HomeListAdapter viewType: $viewType not implemented")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An item of any other class throws here, before a holder is created.
        return when (list[position]) {
            is LogoItem -> HomeListType.LOGO.ordinal
            is HeaderItem -> HomeListType.SECTION.ordinal
            is Link -> HomeListType.LINK.ordinal
            is Sponsor -> HomeListType.SPONSOR.ordinal
            else -> throw IllegalArgumentException("HomeListAdapter position: $position missing viewHolder")
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * LogoItem has no branch because its layout needs no data. The other casts rely on the view
     * type pairing this class with this holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = list[position]) {
            is HeaderItem -> (holder as HeaderViewHolder).bindItems(item)
            is Link -> (holder as LinkViewHolder).bindItems(item, listener)
            is Sponsor -> (holder as SponsorViewHolder).bindItems(item, listener)
        }
    }
}
