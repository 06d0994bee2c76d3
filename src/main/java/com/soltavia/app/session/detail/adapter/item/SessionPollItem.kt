package com.soltavia.app.session.detail.adapter.item

import android.content.Context
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.recycleview.item.ListItem

/**
 * Session detail poll item.
 */
class SessionPollItem(private var session: Session) : ListItem {

    /**
     * Check if this session has a running poll.
     */
    fun getEnabled(): Boolean{
        // Each call asks the session again, so the enabled state, title and click target can
        // differ if a poll starts or ends between calls.
        return session.runningPoll() != null
    }

    /**
     * The poll label text.
     */
    fun getTitle(context: Context): String{
        val poll = session.runningPoll()
        if (poll != null) {
            return poll.name
        } else {
            // Shown when no poll is running; clicking the row then does nothing.
            return context.getString(R.string.no_poll_available_at_the_moment)
        }
    }

    /**
     * The currently running poll, if any.
     */
    fun runningPoll(): Poll?{
        return session.runningPoll()
    }
}
