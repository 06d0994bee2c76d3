/*
 * Stores an interstitial ad as a Realm record that can also appear as a list item; the init block
 * gives every non-null field a default before Realm or callers overwrite it.
 */
package com.soltavia.core.persistence.entity.interstitialAd

import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class InterstitialAd : RealmObject(), ListItem {
    @PrimaryKey
    var interstitialAdId: String
    var name: String
    var image: String
    var frequency: Int
    var lastShow: Date
    var autoClose: Boolean = false
    var duration: Int
    var backgroundColor: String
    var startDate: Date
    var endDate: Date

    init {
        interstitialAdId = ""
        name = ""
        image = ""
        frequency = 3600
        // Date(0) is the epoch, so an ad that was never shown has the oldest possible last-show
        // time.
        lastShow = Date(0)
        duration = 3
        backgroundColor = ""
        // Both startDate and endDate default to the construction time, so they are equal until
        // assigned.
        startDate = Date()
        endDate = Date()
    }

}
