/*
 * Feeds a RecyclerView a flat list that mixes section headers and exhibitors, using two view types
 * taken from the ordinals of a nested enum. `getItemViewType` classifies each entry,
 * `onCreateViewHolder` inflates the matching layout and holder, and `onBindViewHolder`
 * reclassifies the entry and casts both item and holder to fill the row. Exhibitor rows receive
 * the shared listener so their holder can report user actions.
 */
package com.soltavia.app.exhibitor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.exhibitor.adapter.view.ExhibitorViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

class ExhibitorListAdapter(val list: ArrayList<ListItem>, private val listener: ViewHolderListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals of these constants are the view-type integers, so SECTION is 0 and EXHIBITOR is
     * 1; reordering them changes those values.
     */
    enum class ExhibitorListType {
        SECTION,
        EXHIBITOR
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            ExhibitorListType.SECTION.ordinal -> {
                // Inflated against the parent without attaching, so the RecyclerView can add the
                // view itself.
                val view: View = inflater.inflate(R.layout.list_item_section, parent, false)
                viewHolder = HeaderViewHolder(view)
            }
            ExhibitorListType.EXHIBITOR.ordinal -> {
                val view: View = inflater.inflate(R.layout.exhibitor_list_item, parent, false)
                viewHolder = ExhibitorViewHolder(view)
            }
            else -> throw IllegalArgumentException("ExhibitorListAdapter viewType: $viewType not implemented")
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        val item: ListItem = list[position]
        // Anything that is not an Exhibitor counts as a section, so the list must hold only
        // Exhibitor and HeaderItem entries, or the cast in `onBindViewHolder` fails.
        return if (item is Exhibitor) ExhibitorListType.EXHIBITOR.ordinal
        else ExhibitorListType.SECTION.ordinal
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the item, not read from the holder, so item and holder
        // match only as long as the list has not changed since the holder was created.
        val listType = getItemViewType(position)

        when(listType) {
            ExhibitorListType.SECTION.ordinal -> {
                val section = list[position] as HeaderItem
                val headerHolder = holder as HeaderViewHolder
                headerHolder.bindItems(section)
            }
            ExhibitorListType.EXHIBITOR.ordinal -> {
                val exhibitor = list[position] as Exhibitor
                val exhibitorHolder = holder as ExhibitorViewHolder
                // The same listener instance is passed to every exhibitor holder.
                exhibitorHolder.bindItems(exhibitor, listener)
            }
            else -> throw IllegalArgumentException("ExhibitorListAdapter position: $position missing viewHolder")
        }
    }
}
