/*
 * Formats a Date into fixed display patterns using the default locale.
 */
package com.soltavia.global

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object JKDateFormatter {

    /**
     * Each method builds a new SimpleDateFormat per call, so no formatter instance is shared
     * between threads.
     */
    fun display(date: Date): String {
        return SimpleDateFormat(
            "MMM dd, HH:mm",
            Locale.getDefault()
        ).format(date)
    }

    fun displayDate(date: Date): String {
        return SimpleDateFormat(
            "dd.MM.yy",
            Locale.getDefault()
        ).format(date)
    }

    fun displayDayName(date: Date): String {
        return SimpleDateFormat(
            "EEEE",
            Locale.getDefault()
        ).format(date)
    }

    fun displayDayNumber(date: Date): String {
        return SimpleDateFormat(
            "dd",
            Locale.getDefault()
        ).format(date)
    }

    fun displayWithDay(date: Date): String {
        return SimpleDateFormat(
            "EEEE, MMM dd",
            Locale.getDefault()
        ).format(date)
    }

    fun displayMonthAndDay(date: Date): String {
        return SimpleDateFormat(
            "MMM dd",
            Locale.getDefault()
        ).format(date)
    }

    /**
     * Uses a 24-hour clock, so 2:05 pm becomes "14:05". Month and day names in other patterns
     * follow the default locale.
     */
    fun displayTime(date: Date): String {
        return SimpleDateFormat(
            "HH:mm",
            Locale.getDefault()
        ).format(date)
    }
}
