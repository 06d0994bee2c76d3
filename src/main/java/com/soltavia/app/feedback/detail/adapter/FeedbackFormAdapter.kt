/*
 * Renders a feedback form as one flat RecyclerView list that mixes question headers, selectable
 * answers and per-question error rows. Each row's kind comes from the runtime type of its entry in
 * list and is turned into an enum ordinal by getItemViewType. That same ordinal picks both the
 * layout to inflate and the holder whose bindItems fills the row, and answer taps go to the
 * listener passed in.
 */
package com.soltavia.app.feedback.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.feedback.detail.adapter.item.FeedbackAnswerItem
import com.soltavia.app.feedback.detail.adapter.item.FeedbackErrorItem
import com.soltavia.app.feedback.detail.adapter.item.FeedbackHolderListener
import com.soltavia.app.feedback.detail.adapter.item.FeedbackItem
import com.soltavia.app.feedback.detail.adapter.view.FeedbackAnswerViewHolder
import com.soltavia.app.feedback.detail.adapter.view.FeedbackErrorViewHolder
import com.soltavia.app.feedback.detail.adapter.view.FeedbackQuestionViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.feedback.FeedbackQuestion

/**
 * list is public and mutable, and every adapter call reads it directly, so code that changes it
 * must also notify the adapter.
 */
class FeedbackFormAdapter (
    val list: ArrayList<FeedbackItem>,
    private val listener: FeedbackHolderListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals of these constants are the integer view types. getItemViewType and
     * onCreateViewHolder agree only because both use ordinal, so adding a kind needs a branch in
     * all three methods below.
     */
    enum class FeedbackListType{
        QUESTION,
        ANSWER,
        ERROR
    }

    /**
     * RecyclerView passes in the value from getItemViewType, so an ANSWER row arrives as 1 and
     * inflates feedback_answer_list_item. The layout is inflated with parent for its layout params
     * and attachToRoot false, because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            FeedbackListType.QUESTION.ordinal -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.feedback_question_list_item, parent, false)
                FeedbackQuestionViewHolder(view)
            }
            FeedbackListType.ANSWER.ordinal -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.feedback_answer_list_item, parent, false)
                FeedbackAnswerViewHolder(view)
            }
            FeedbackListType.ERROR.ordinal -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.feedback_error_list_item, parent, false)
                FeedbackErrorViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("FeedbackFormAdapter viewType: $viewType not implemented")
            }
        }
    }

    /**
     * Any entry that is not a FeedbackQuestion, FeedbackAnswerItem or FeedbackErrorItem throws
     * here, so list may hold only those kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when(list[position]){
            is FeedbackQuestion ->{
                FeedbackListType.QUESTION.ordinal
            }
            is FeedbackAnswerItem -> {
                FeedbackListType.ANSWER.ordinal
            }
            is FeedbackErrorItem -> {
                FeedbackListType.ERROR.ordinal
            }
            else -> {
                throw IllegalArgumentException("FeedbackFormAdapter position: $position missing viewHolder")
            }
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Recomputes the view type and casts holder and item to the matching pair. The casts hold
     * because RecyclerView binds a holder only to positions of the view type it was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            FeedbackListType.QUESTION.ordinal->{
                val item: FeedbackItem = list[position]
                (holder as FeedbackQuestionViewHolder).bindItems(item as FeedbackQuestion)
            }
            FeedbackListType.ANSWER.ordinal->{
                val item: FeedbackItem = list[position]
                (holder as FeedbackAnswerViewHolder).bindItems(item as FeedbackAnswerItem, listener)
            }
            FeedbackListType.ERROR.ordinal->{
                val item: FeedbackItem = list[position]
                (holder as FeedbackErrorViewHolder).bindItems(item as FeedbackErrorItem)
            }
            else -> {
                throw IllegalArgumentException("FeedbackFormAdapter position: $position missing viewHolder")
            }
        }
    }
}
