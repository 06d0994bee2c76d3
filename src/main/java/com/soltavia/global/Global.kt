/*
 * Shared app-wide settings: sponsor layout, expiry day, server address, preferences name.
 */
package com.soltavia.global

object Global {

    const val HOME_NUMBER_OF_SPONSOR_PER_ROW = 1
    const val EXPIRE_APP_DATE_YEAR = 2022
    const val EXPIRE_APP_DATE_MONTH = 5
    const val EXPIRE_APP_DATE_DAY = 1

    /**
     * A var, so the server base can be changed at runtime.
     */
    var HTTP_SERVER = "https://congress.example/"
    const val PREFERENCES_NAME = "com.soltavia.sginf"
}
