/*
 * Binds the live feedback results to list rows. Each row inflates feedback_list_item, and each
 * bound item is passed with the click listener to its view holder. Passing true for autoUpdate
 * lets the base adapter refresh rows when the results change.
 */
package com.soltavia.app.feedback.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.soltavia.app.feedback.list.adapter.view.FeedbackViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.feedback.Feedback
import com.soltavia.core.recycleview.ViewHolderListener
import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

class FeedbackListAdapter(private val feedback: RealmResults<Feedback>, private val listener: ViewHolderListener) : RealmRecyclerViewAdapter<Feedback, FeedbackViewHolder>(feedback, true) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
		val itemView = LayoutInflater.from(parent.context).inflate(R.layout.feedback_list_item, parent, false)
		return FeedbackViewHolder(itemView)
	}

	override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
		// A null item at this position is left unbound rather than passed on.
		feedback[position]?.let {
			holder.bindItems(it, listener)
		}
	}

	/**
	 * Counts directly from the live results.
	 */
	override fun getItemCount(): Int = feedback.size
}
