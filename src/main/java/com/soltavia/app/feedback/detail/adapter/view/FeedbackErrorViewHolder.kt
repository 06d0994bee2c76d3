/*
 * Shows or hides the error message block for one question.
 */
package com.soltavia.app.feedback.detail.adapter.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.feedback.detail.adapter.item.FeedbackErrorItem
import com.soltavia.congress.R

class FeedbackErrorViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Uses GONE rather than INVISIBLE, so a question without an error leaves a row that takes no
     * height.
     */
    fun bindItems(feedbackErrorItem: FeedbackErrorItem){
        if(feedbackErrorItem.error){
            itemView.findViewById<LinearLayout>(R.id.feedback_layout_error).visibility = View.VISIBLE
        }else{
            itemView.findViewById<LinearLayout>(R.id.feedback_layout_error).visibility = View.GONE
        }
    }
}
