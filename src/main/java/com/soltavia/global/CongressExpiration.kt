/*
 * Decides whether the app may still be used by comparing the current time with a fixed expiry day
 * built from Global.
 */
package com.soltavia.global

import android.util.Log
import java.util.Calendar
import java.util.Date

object CongressExpiration {

    private val TAG = CongressExpiration::class.java.simpleName

    fun isCongressAvailable(): Boolean {
        val c = Calendar.getInstance()
        // Calendar.set(year, month, day); the month is zero-based, and the current time of day is
        // kept.
        c[Global.EXPIRE_APP_DATE_YEAR, Global.EXPIRE_APP_DATE_MONTH] = Global.EXPIRE_APP_DATE_DAY
        val expire = c.time
        if (Date().after(expire)) {
            Log.d(TAG, "checkAppValidity: app is not valid")
            return false
        }
        Log.d(TAG, "checkAppValidity: app is valid")
        return true
    }
}
