/*
 * Realm model of a named floor holding a nullable room list, usable as a ListItem.
 */
package com.soltavia.core.persistence.entity.floor

import com.soltavia.core.persistence.entity.room.Room
import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Floor : RealmObject(), ListItem {
    @PrimaryKey
    var floorId: String = ""
    var name: String = ""
    var rooms: RealmList<Room>? = null
}
