package com.soltavia.global

import java.util.Date
import java.util.concurrent.TimeUnit

class DateUtility {

    /**
     * The time from [start] to [end] in whole minutes, e.g. "1 h 30 min", "2 h" or "45 min".
     */
    fun calculateTimesBetweenTwoDate(start: Date, end: Date): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(end.time - start.time)
        val hours = minutes / 60
        val rest = minutes % 60
        return when {
            hours == 0L -> "$rest min"
            rest == 0L -> "$hours h"
            else -> "$hours h $rest min"
        }
    }
}
