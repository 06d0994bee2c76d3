/*
 * Shows one answer's text and a check icon that follows its selected flag, and forwards taps on
 * the whole row to the listener.
 */
package com.soltavia.app.feedback.detail.adapter.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.feedback.detail.adapter.item.FeedbackAnswerItem
import com.soltavia.app.feedback.detail.adapter.item.FeedbackHolderListener
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView

class FeedbackAnswerViewHolder (itemView: View): RecyclerView.ViewHolder(itemView){

    /**
     * Sets a fresh click listener on each bind, so a recycled row reports the item now bound to it
     * rather than an earlier one. The icon reads selected only at bind time, so the row must be
     * rebound after a click changes the flag.
     */
    fun bindItems(feedbackAnswerItem: FeedbackAnswerItem, listener: FeedbackHolderListener){
        itemView.setOnClickListener {
            listener.onFeedbackAnswerClicked(feedbackAnswerItem)
        }
        itemView.findViewById<NormalTextView>(R.id.feedback_answer)
            .text = feedbackAnswerItem.feedbackAnswer.answer
        setCheckIcon(feedbackAnswerItem.selected)
    }

    private fun setCheckIcon(selected: Boolean){
        if(selected){
            itemView.findViewById<ImageView>(R.id.check_icon).visibility = View.VISIBLE
        }else{
            itemView.findViewById<ImageView>(R.id.check_icon).visibility = View.GONE
        }
    }

}
