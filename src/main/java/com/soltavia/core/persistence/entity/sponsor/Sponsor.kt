/*
 * Realm-stored sponsor, keyed by sponsorId and usable as a list item.
 */
package com.soltavia.core.persistence.entity.sponsor

import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class Sponsor : RealmObject(), ListItem {

    @PrimaryKey
    var sponsorId: String = ""
    var name: String = ""
    var imageHash: String? = null
    var text: String? = null
    var homescreen = false
    var sort: Int = 0
    /**
     * Holds Session objects, not Speech, whose sponsor field links here; Realm fills it, and
     * outside code cannot set it.
     */
    @LinkingObjects("sponsor")
    var speeches: RealmResults<Session>? = null
        private set
}
