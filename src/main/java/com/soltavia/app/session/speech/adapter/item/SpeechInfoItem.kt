/*
 * Wraps a Speech as a list row and derives the date, start time, duration and room strings that
 * SpeechInfoViewHolder shows.
 */
package com.soltavia.app.session.speech.adapter.item

import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.global.DateUtility
import com.soltavia.global.JKDateFormatter

class SpeechInfoItem(
    private var speech: Speech,
) : ListItem {

    fun durationText(): String = DateUtility().calculateTimesBetweenTwoDate(
        speech.startTime, speech.endTime
    )

    fun dateText(): String = JKDateFormatter.displayDate(speech.startTime)

    fun timeText(): String = JKDateFormatter.displayTime(speech.startTime)

    /**
     * This returns an empty string when the speech has no session or the room name is null.
     */
    fun roomsText(): String = speech.session?.nameRooms ?: ""
}
