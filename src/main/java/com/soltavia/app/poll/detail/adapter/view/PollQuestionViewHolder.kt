/*
 * Binds a question header: the question text is shown upper-cased, and the icon tells
 * single-choice questions from multiple-choice ones.
 */
package com.soltavia.app.poll.detail.adapter.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.persistence.entity.poll.PollQuestion
import org.jetbrains.anko.imageResource

class PollQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(pollQuestion: PollQuestion) {
        itemView.findViewById<NormalTextView>(R.id.poll_question).text =
                pollQuestion.question.toUpperCase()

        // Only the exact type value "radio" gets the single-choice icon; any other value,
        // including different casing, shows the multiple-choice icon.
        itemView.findViewById<ImageView>(R.id.poll_question_icon).imageResource =
                if (pollQuestion.type == "radio") R.drawable.ic_single_choice
                else R.drawable.ic_multiple_choice
    }
}
