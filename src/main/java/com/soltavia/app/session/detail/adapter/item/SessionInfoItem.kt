package com.soltavia.app.session.detail.adapter.item

import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.global.DateUtility
import com.soltavia.global.JKDateFormatter

/**
 * Session detail info item.
 */
class SessionInfoItem(private var session: Session) : ListItem{

    /**
     * The session duration.
     */
    fun durationText(): String{
        // Recomputed from start and end time on every call, so a change to either time shows on
        // the next bind.
        return DateUtility().calculateTimesBetweenTwoDate(session.startTime, session.endTime)
    }

    /**
     * the session date.
     */
    fun dateText(): String{
        return JKDateFormatter.displayDate(session.startTime)
    }

    /**
     * The session time.
     */
    fun timeText(): String {
        // Date and time both come from startTime; endTime only feeds the duration.
        return JKDateFormatter.displayTime(session.startTime)
    }

    /**
     * The names of rooms where the session takes place.
     */
    fun roomsText(): String{
        return session.nameRooms
    }
}
