/*
 * Stores a news item as a Realm record usable as a list item, with an unread flag and empty
 * defaults.
 */
package com.soltavia.core.persistence.entity.news

import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class News : RealmObject(), ListItem {
    @PrimaryKey
    var newsId: String
    var title: String
    var body: String
    var date: Date
    var read: Boolean = false

    init {
        newsId = ""
        title = ""
        body = ""
        // date defaults to the moment the object is constructed.
        date = Date()
    }
}
