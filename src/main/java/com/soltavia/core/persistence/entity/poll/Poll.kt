/*
 * Realm-persisted poll: ordered questions tied to one speech, with a free-form state string and a
 * submitted flag.
 */
package com.soltavia.core.persistence.entity.poll

import com.soltavia.core.persistence.entity.session.Speech

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class Poll : RealmObject() {
    @PrimaryKey
    var pollId: String = UUID.randomUUID().toString()
    var name: String = ""
    var state: String = ""
    var submitted: Boolean = false
    var questions: RealmList<PollQuestion>? = null
    var speech: Speech? = null

    companion object {
        /**
         * Compared against state, which is a plain String, so other values are not rejected.
         */
        const val running ="running"
    }
}
