/*
 * Realm model of a feedback form holding a name, a state string, a submitted flag and a nullable
 * question list.
 */
package com.soltavia.core.persistence.entity.feedback

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class Feedback : RealmObject() {
    companion object {
        public const val running: String = "running"
    }

    @PrimaryKey
    var feedbackId: String = UUID.randomUUID().toString()
    var name: String = ""
    var state: String = ""
    var submitted: Boolean = false
    var questions: RealmList<FeedbackQuestion>? = null
}
