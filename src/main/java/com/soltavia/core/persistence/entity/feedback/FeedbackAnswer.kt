/*
 * Realm model of one answer option, stored as text under a random UUID primary key.
 */
package com.soltavia.core.persistence.entity.feedback

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class FeedbackAnswer : RealmObject() {
    @PrimaryKey
    var feedbackAnswerId: String = UUID.randomUUID().toString()
    var answer: String = ""
}
