/*
 * Defines a Realm-persisted exhibitor that also serves as a list item, with optional address and
 * contact fields and a method that joins the address parts into multi-line text.
 */
package com.soltavia.core.persistence.entity.exhibitor

import com.soltavia.core.recycleview.item.ListItem
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class Exhibitor : RealmObject(), ListItem {
    @PrimaryKey
    var exhibitorId: String = ""
    var name: String = ""
    var street: String? = null
    var postCode: String? = null
    var city: String? = null
    var country: String? = null
    var phone: String? = null
    var website: String? = null
    var favorite: Boolean = false
    var image: String? = null
    var location: String? = null
    var text: String? = null

    init {
        exhibitorId = ""
        name = ""
    }

    /**
     * Builds one newline-ended line per non-empty part, and adds the postcode only when a city is
     * present; for example, "Main 1", "12345" and "Berlin" give "Main 1\n12345 Berlin\n", and
     * all-empty parts give "".
     */
    fun getFullAddress(): String{
        var fullAddress = ""
        if(!street.isNullOrEmpty()){
            fullAddress += street +"\n"
        }
        if(!city.isNullOrEmpty()){
            if(!postCode.isNullOrEmpty()){
                fullAddress += postCode + " "
            }
            fullAddress += city + "\n"
        }
        if(!country.isNullOrEmpty()) {
            fullAddress += country + "\n"
        }
        return fullAddress
    }

    @Ignore
    private val fullAddress: Int = 0
}
