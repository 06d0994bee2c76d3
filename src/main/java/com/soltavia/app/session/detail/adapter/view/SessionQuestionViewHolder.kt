package com.soltavia.app.session.detail.adapter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.session.detail.adapter.item.SessionQuestionItem
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.recycleview.ViewHolderListener

/**
 * Session detail question ViewHolder.
 * It displays its title depending on whether the user is allowed to ask questions.
 */
class SessionQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Render the content of this ViewHolder.
     *
     * @param sessionQuestionItem The session detail question item.
     * @param listener The listener methods to react when user click things.
     */
    fun bindItems(sessionQuestionItem: SessionQuestionItem, listener: ViewHolderListener) {
        // The click reaches the listener even when questions are disabled; the listener gets the
        // session and decides what happens.
        itemView.setOnClickListener {
            listener.onQuestionClicked(sessionQuestionItem.session)
        }
        // Only the label depends on this check, made at bind time, so it stays stale until the
        // next bind if the session starts or ends.
        if (sessionQuestionItem.getEnabled()) {
            itemView.findViewById<NormalTextView>(R.id.list_item_session_question_title).text =
                    itemView.context.getString(R.string.ask_a_question)
        } else {
            itemView.findViewById<NormalTextView>(R.id.list_item_session_question_title).text =
                    itemView.context.getString(R.string.you_can_ask_a_question_only_during_the_session)
        }
    }
}
