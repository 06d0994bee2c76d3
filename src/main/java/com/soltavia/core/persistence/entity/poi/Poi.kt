/*
 * Realm-persisted point of interest with optional address parts, coordinates, a favorite flag and
 * one category, plus a derived multi-line address.
 */
package com.soltavia.core.persistence.entity.poi

import com.soltavia.core.recycleview.item.ListItem

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Poi : RealmObject(), ListItem {
    @PrimaryKey
    var poiId = ""
    var name = ""
    var street: String? = null
    var city: String? = null
    var postCode: String? = null
    var country: String? = null
    var text: String? = null
    /**
     * Coordinates default to 0.0, so an unset location reads as 0,0.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var favorite = false
    var poiCategory: PoiCategory? = null

    // Computed, not persisted: street, "postCode city" and country, one line each
    val fullAddress: String
        get() {
            var address = ""
            if (!street.isNullOrEmpty()) {
                address += street!! + "\n"
            }
            if (!city.isNullOrEmpty()) {
                // A postcode with no city is dropped; street "A 1", postCode "10115" and a null
                // city yield "A 1\n".
                if (!postCode.isNullOrEmpty()) {
                    address += postCode!! + " "
                }
                address += city!! + "\n"
            }
            if (!country.isNullOrEmpty()) {
                address += country!! + "\n"
            }
            // The result keeps a trailing newline and is empty when every part is empty.
            return address
        }
}
