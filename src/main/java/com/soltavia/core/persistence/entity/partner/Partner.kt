/*
 * Realm-persisted partner keyed by partnerId, holding one PartnerCategory whose partners back-link
 * lists it.
 */
package com.soltavia.core.persistence.entity.partner

import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Partner : RealmObject(), ListItem {
    @PrimaryKey
    var partnerId = ""
    var name = ""
    var link = ""
    var image = ""
    var partnerCategory: PartnerCategory? = null
}
