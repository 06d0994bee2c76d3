/*
 * Realm-persisted answer option holding only its text, keyed by a random UUID set on construction.
 */
package com.soltavia.core.persistence.entity.poll

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class PollAnswer : RealmObject() {
    @PrimaryKey
    var pollAnswerId: String = UUID.randomUUID().toString()
    var answer: String = ""
}
