/*
 * Feeds a RecyclerView with a mixed list of section headers and Poi entries. getItemViewType turns
 * each entry into a PoiListType ordinal: Poi entries become POI and every other entry becomes
 * SECTION. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item
 * and holder to match. Poi rows also receive the listener given at construction.
 */
package com.soltavia.app.poi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.poi.adapter.view.PoiViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

class PointOfInterestListAdapter(
    val list: ArrayList<ListItem>, private val listener: ViewHolderListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == PoiListType.SECTION.ordinal) {
            val view: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_section, parent, false)
            viewHolder = HeaderViewHolder(view)
        } else if (viewType == PoiListType.POI.ordinal) {
            val view: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.poi_list_item, parent, false)
            viewHolder = PoiViewHolder(view)
        } else {
            // Only the two PoiListType ordinals are supported; any other view type throws.
            throw IllegalArgumentException("PointOfInterestListAdapter viewType: " + viewType + " not implemented")
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Every non-Poi entry is treated as a section, so it must be a HeaderItem or the cast in
        // onBindViewHolder fails.
        return if (list.get(position) is Poi) PoiListType.POI
            .ordinal else PoiListType.SECTION.ordinal
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        val viewType: Int = getItemViewType(position)
        if (viewType == PoiListType.SECTION.ordinal) {
            val item: ListItem = list.get(position)
            val headerViewHolder: HeaderViewHolder = holder as HeaderViewHolder
            headerViewHolder.bindItems(item as HeaderItem)
        } else if (viewType == PoiListType.POI.ordinal) {
            val item: ListItem = list.get(position)
            val poiViewHolder: PoiViewHolder = holder as PoiViewHolder
            poiViewHolder.bindItems(item as Poi, listener)
        } else {
            throw IllegalArgumentException("PointOfInterestListAdapter position: " + position + " missing viewHolder")
        }
    }

    /**
     * The ordinals are the view type ints, SECTION 0 and POI 1, and both adapter methods compare
     * against them.
     */
    enum class PoiListType {
        SECTION,
        POI
    }
}
