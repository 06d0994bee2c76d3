/*
 * Shows a question's text in upper case, next to an icon for its answer style.
 */
package com.soltavia.app.feedback.detail.adapter.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.persistence.entity.feedback.FeedbackQuestion
import java.util.Locale

class FeedbackQuestionViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bindItems(feedbackQuestion: FeedbackQuestion){
        itemView.findViewById<NormalTextView>(R.id.feedback_question)
            .text = feedbackQuestion.question.uppercase(Locale.getDefault())
        // Only the exact lowercase string radio gets the single-choice icon; any other value gets
        // the multiple-choice one.
        val iconImage: Int = if(feedbackQuestion.type == "radio"){
            R.drawable.ic_single_choice
        }else{
            R.drawable.ic_multiple_choice
        }
        itemView.findViewById<ImageView>(R.id.feedback_question_icon)
            .setImageResource(iconImage)
    }

}
