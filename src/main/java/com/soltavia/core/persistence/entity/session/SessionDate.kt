/*
 * Realm entity for one schedule day; Realm fills sessions with every Session whose sessionDate
 * points to this object.
 */
package com.soltavia.core.persistence.entity.session

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import java.util.Date

open class SessionDate : RealmObject() {

    @PrimaryKey
    var sessionDateId: String = ""
    var date: Date = Date()

    @LinkingObjects("sessionDate")
    val sessions: RealmResults<Session>? = null
}
