/*
 * Shows a poll form as one RecyclerView list that mixes question headers, selectable answers and
 * per-question error rows. getItemViewType maps each list entry by its runtime type to a
 * PollListType ordinal. onCreateViewHolder inflates the layout that matches that ordinal, and
 * onBindViewHolder derives the type again, then casts holder and item before binding. Answer taps
 * go to the listener. Because list is public and mutable, whoever changes it or an item's flags
 * has to notify the adapter so that rows re-bind.
 */
package com.soltavia.app.poll.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.poll.detail.adapter.item.PollAnswerItem
import com.soltavia.app.poll.detail.adapter.item.PollErrorItem
import com.soltavia.app.poll.detail.adapter.item.PollHolderListener
import com.soltavia.app.poll.detail.adapter.item.PollItem
import com.soltavia.app.poll.detail.adapter.view.PollAnswerViewHolder
import com.soltavia.app.poll.detail.adapter.view.PollErrorViewHolder
import com.soltavia.app.poll.detail.adapter.view.PollQuestionViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poll.PollQuestion

class PollFormAdapter(
        val list: ArrayList<PollItem>,
        private val listener: PollHolderListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals serve as view type ids and are read the same way on both sides, so the order of
     * the constants does not matter.
     */
    enum class PollListType { QUESTION, ANSWER, ERROR }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == PollListType.QUESTION.ordinal) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.poll_question_list_item, parent, false).let {
                        PollQuestionViewHolder(it)
                    }
        } else if (viewType == PollListType.ANSWER.ordinal) {
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.poll_answer_list_item, parent, false).let {
                        PollAnswerViewHolder(it)
                    }
        } else if (viewType == PollListType.ERROR.ordinal) {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.poll_error_list_item, parent, false).let {
                    PollErrorViewHolder(it)
                }
        } else throw IllegalArgumentException("PollFormAdapter viewType: " + viewType + " not implemented")
    }

    /**
     * Any entry that is none of the three types throws here, so a new item class put in list needs
     * a branch here and in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list[position] is PollQuestion -> {
                PollListType.QUESTION.ordinal
            }
            list[position] is PollAnswerItem -> {
                PollListType.ANSWER.ordinal
            }
            list[position] is PollErrorItem -> {
                PollListType.ERROR.ordinal
            }
            else -> {
                throw IllegalArgumentException("PollFormAdapter position: " + position + " missing viewHolder")
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The holder cast holds because RecyclerView created that holder for the same view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        if (type == PollListType.QUESTION.ordinal) {
            val item = list[position]
            (holder as PollQuestionViewHolder).bindItems(item as PollQuestion)
        } else if (type == PollListType.ANSWER.ordinal) {
            val item = list[position]
            (holder as PollAnswerViewHolder).bindItems(item as PollAnswerItem, listener)
        } else if (type == PollListType.ERROR.ordinal) {
            val item = list[position]
            (holder as PollErrorViewHolder).bindItems(item as PollErrorItem)
        } else throw IllegalArgumentException("PollFormAdapter position: " + position + " missing viewHolder")
    }
}
