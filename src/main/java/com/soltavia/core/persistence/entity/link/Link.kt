/*
 * Stores a link as a Realm record usable as a list item, whose type string is meant to be one of
 * the companion constants.
 */
package com.soltavia.core.persistence.entity.link

import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class Link : RealmObject(), ListItem {
    @PrimaryKey
    var linkId: String
    var title: String
    var sort: Int = 0
    var icon: String
    var backgroundColor: String
    var type: String
    var url: String

    init {
        // A random UUID gives each new Link its own primary key without the caller supplying one.
        linkId = UUID.randomUUID().toString()
        title = ""
        icon = ""
        backgroundColor = ""
        type = external
        url = ""
    }

    /**
     * The type field is a plain String, so nothing restricts it to these two values.
     */
    companion object {
        const val inapp = "inapp"
        const val external = "external"
    }
}
