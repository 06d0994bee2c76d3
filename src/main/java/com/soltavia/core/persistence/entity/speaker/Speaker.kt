/*
 * Realm-stored speaker, keyed by speakerId and shown as a list item; its backlink results are
 * computed by Realm from other entities, not stored.
 */
package com.soltavia.core.persistence.entity.speaker

import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class Speaker : RealmObject(), ListItem {
    @PrimaryKey
    var speakerId: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var title: String? = null
    var image: String? = null
    var text: String? = null
    var favorite = false

    @LinkingObjects("speakers")
    val speeches: RealmResults<Speech>? = null

    /**
     * Sessions that list this speaker among their chairmen, not among their speakers.
     */
    @LinkingObjects("chairmen")
    val sessions: RealmResults<Session>? = null

    @LinkingObjects("speaker")
    val posters: RealmResults<Poster>? = null

    /**
     * A null title is left out: "Ada" "Lee" gives "Ada Lee", and with title "Dr." it gives "Dr.
     * Ada Lee".
     */
    val fullName: String
        get() = if (title == null) {
            "$firstName $lastName"
        } else {
            "$title $firstName $lastName"
        }
}
