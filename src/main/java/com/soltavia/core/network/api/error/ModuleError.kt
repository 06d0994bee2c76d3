/*
 * Sets a base offset for server error codes for each module, and a concrete code adds a small
 * number to that base. For example, PollError.alreadyVoted 2203 is poll 2200 plus 3. The constants
 * are not listed in numeric order.
 */
package com.soltavia.core.network.api.error

object ModuleError {
    const val upload = 200
    const val speaker = 300
    const val room = 400
    const val sessionDate = 500
    const val session = 600
    const val speech = 700
    const val floor = 800
    const val sponsor = 900
    const val exhibitor = 1000
    const val interstitialAd = 1100
    const val user = 1200
    const val partner = 1500
    const val partnerCategory = 1400
    const val abstractNumber = 1300
    const val poi = 1700
    const val poiCategory = 1600
    const val poster = 1900
    const val posterCategory = 1800
    const val news = 2000
    const val map = 2100
    const val poll = 2200
    const val feedback = 2300
}
