/*
 * Realm model of an info entry: optional text and image, plus an integer sort value.
 */
package com.soltavia.core.persistence.entity.info

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Info : RealmObject() {
    @PrimaryKey
    var infoId: String = ""
    var text: String? = null
    var image: String? = null
    var sort: Int = 0
}
