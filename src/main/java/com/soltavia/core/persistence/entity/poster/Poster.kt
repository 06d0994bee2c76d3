/*
 * Realm-persisted poster usable as a ListItem, holding its speaker, category, file name and a
 * favorite flag. Its speech link is not stored on the poster; Realm computes it from Speech
 * objects whose poster field points here.
 */
package com.soltavia.core.persistence.entity.poster

import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class Poster : RealmObject(), ListItem {
    @PrimaryKey
    var posterId: String = UUID.randomUUID().toString()
    var speaker: Speaker? = null
    var authors: String = ""
    var title: String = ""
    /**
     * Only nullable text field; the other strings default to empty.
     */
    var summary: String? = null
    var filename: String = ""
    var number: String = ""
    var posterCategory: PosterCategory? = null
    var language: String = ""
    var favorite: Boolean = false
    @LinkingObjects("poster")
    val speech: RealmResults<Speech>? = null
}
