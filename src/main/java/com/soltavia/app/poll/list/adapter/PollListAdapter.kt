/*
 * Binds each poll in the live results to a row inflated from poll_list_item, handing
 * PollViewHolder the poll plus the shared click listener. With autoUpdate set to true, the base
 * adapter refreshes rows when the results change.
 */
package com.soltavia.app.poll.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.soltavia.app.poll.list.adapter.view.PollViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.recycleview.ViewHolderListener

import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

class PollListAdapter(private val polls: RealmResults<Poll>,
                      private val listener: ViewHolderListener)
    : RealmRecyclerViewAdapter<Poll, PollViewHolder>(polls, true) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.poll_list_item, parent, false)
        return PollViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        // A null entry at this position leaves the holder unbound instead of failing.
        polls[position]?.let {
            holder.bindItems(it, listener)
        }
    }

    /**
     * Reads the same live results passed to the base class, so the count follows Realm changes.
     */
    override fun getItemCount(): Int {
        return polls.size
    }

}
