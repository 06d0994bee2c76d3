package com.soltavia.app.session.detail.adapter.item

import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.recycleview.item.ListItem

/**
 * Session detail question item.
 * Holds the session and checks if the current user can ask questions.
 */
class SessionQuestionItem(var session: Session): ListItem{

    /**
     * Check if users can ask questions.
     */
    fun getEnabled(): Boolean{

        // Only picks the label; the question click still fires when this is false.
        return session.canSendQuestion()
    }
}
