/*
 * Binds a feedback entry to a list row: shows its name and forwards row taps to the listener.
 */
package com.soltavia.app.feedback.list.adapter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.persistence.entity.feedback.Feedback
import com.soltavia.core.recycleview.ViewHolderListener

class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Setting the click listener on each bind makes a recycled row report its latest feedback.
     */
    fun bindItems(feedback: Feedback, listener: ViewHolderListener) {
        itemView.setOnClickListener {
            listener.onFeedbackClicked(feedback)
        }

        itemView.findViewById<NormalTextView>(R.id.name).text = feedback.name
    }
}
