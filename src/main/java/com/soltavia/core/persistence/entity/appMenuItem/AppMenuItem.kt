/*
 * Defines a Realm-persisted menu item whose init block gives each new instance a random UUID
 * primary key and the enabled state.
 */
package com.soltavia.core.persistence.entity.appMenuItem

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class AppMenuItem : RealmObject() {

    @PrimaryKey
    var appMenuItemId: String = ""
    var controller: String = ""
    var icon: String = ""
    var name: String = ""
    var showBadge: Boolean = false
    var sort: Int = 0
    var state: String = ""

    /**
     * Runs on every construction, so the random UUID replaces the empty default key and the state
     * starts as enabled.
     */
    init {
        appMenuItemId = UUID.randomUUID().toString()
        icon = ""
        name = ""
        state = enabled
        controller = ""
    }

    companion object {

        const val enabled = "enabled"
        const val disabled = "disabled"
    }
}
