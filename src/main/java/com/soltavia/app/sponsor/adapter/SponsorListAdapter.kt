/*
 * Binds Realm sponsor results to recycler rows by inflating one list-item layout per holder and
 * handing each sponsor and the click listener to that holder. Passing true to the base class lets
 * it update rows when the results change.
 */
package com.soltavia.app.sponsor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.soltavia.app.sponsor.adapter.view.SponsorViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.ViewHolderListener
import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

class SponsorListAdapter(val sponsors: RealmResults<Sponsor>, private val listener: ViewHolderListener) : RealmRecyclerViewAdapter<Sponsor, SponsorViewHolder>(sponsors, true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sponsor_list_item, parent, false)
        return SponsorViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SponsorViewHolder, position: Int) {
        // If the lookup yields null, the holder is left unbound.
        sponsors[position]?.let {
            holder.bindItems(it, listener)
        }
    }

    override fun getItemCount(): Int {
        return sponsors.size
    }

}
