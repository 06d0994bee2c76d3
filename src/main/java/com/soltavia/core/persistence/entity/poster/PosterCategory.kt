/*
 * Realm-persisted poster category usable as a ListItem; posters is the reverse of each Poster's
 * posterCategory link.
 */
package com.soltavia.core.persistence.entity.poster

import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class PosterCategory : RealmObject(), ListItem {
    @PrimaryKey
    var posterCategoryId: String = ""
    var name: String = ""
    var sort: Int = 0
    @LinkingObjects("posterCategory")
    val posters: RealmResults<Poster>? = null
}
