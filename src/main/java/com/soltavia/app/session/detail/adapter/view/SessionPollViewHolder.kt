package com.soltavia.app.session.detail.adapter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.session.detail.adapter.item.SessionPollItem
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.recycleview.ViewHolderListener

/**
 * Session detail poll ViewHolder.
 * It displays a button to go to the running poll of the current session.
 */
class SessionPollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Render the content of this ViewHolder.
     *
     * @param sessionPollItem The session detail poll item.
     * @param listener The listener methods to react when user click things.
     */
    fun bindItems(sessionPollItem: SessionPollItem, listener: ViewHolderListener) {
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The poll is looked up again at click time; if it has ended since binding, the
                // click is dropped instead of passing null to the listener.
                sessionPollItem.runningPoll()?.let { listener.onPollClicked(it) }
            }
        })
        // Shows the poll name, or a fallback message when no poll is running.
        itemView.findViewById<NormalTextView>(R.id.list_item_session_poll_title).text =
                sessionPollItem.getTitle(itemView.context)
    }
}
