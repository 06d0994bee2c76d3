/*
 * Realm-persisted POI category keyed by poiCategoryId; pois is a Realm back-link over
 * Poi.poiCategory and is not stored.
 */
package com.soltavia.core.persistence.entity.poi

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class PoiCategory : RealmObject() {
    @PrimaryKey
    var poiCategoryId = ""
    var name = ""
    @LinkingObjects("poiCategory")
    val pois: RealmResults<Poi>? = null
}
