/*
 * Realm entity for a named room on an optional floor, keyed by a random UUID generated when the
 * object is constructed.
 */
package com.soltavia.core.persistence.entity.room

import com.soltavia.core.persistence.entity.floor.Floor
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.recycleview.item.ListItem
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class Room : RealmObject(), ListItem {

    @PrimaryKey
    var roomId: String = UUID.randomUUID().toString()
    var name: String = ""
    var floor: Floor? = null

    /**
     * Realm fills this on managed objects from each Session whose rooms list holds this room.
     */
    @LinkingObjects("rooms")
    val sessions: RealmResults<Session>? = null
}
