/*
 * Realm-persisted grouping of partners keyed by partnerCategoryId.
 */
package com.soltavia.core.persistence.entity.partner

import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class PartnerCategory : RealmObject(), ListItem {

    @PrimaryKey
    var partnerCategoryId = ""
    var name = ""
    var sort = 0
    /**
     * Realm fills this from every Partner whose partnerCategory points here, so the list itself is
     * not stored.
     */
    @LinkingObjects("partnerCategory")
    val partners: RealmResults<Partner>? = null
}
