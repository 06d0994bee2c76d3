/*
 * Stores a map as a Realm record usable as a list item, with id, name and image defaulting to
 * empty strings.
 */
package com.soltavia.core.persistence.entity.map

import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Map : RealmObject(), ListItem {

    @PrimaryKey
    var mapId: String
    var name: String
    var image: String

    init {
        mapId = ""
        name = ""
        image = ""
    }

}
