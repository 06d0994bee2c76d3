/*
 * Realm-persisted poll question that also acts as a PollItem, holding its text, a type string and
 * its answer options.
 */
package com.soltavia.core.persistence.entity.poll

import com.soltavia.app.poll.detail.adapter.item.PollItem

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class PollQuestion : RealmObject(), PollItem {
    @PrimaryKey
    var pollQuestionId: String = UUID.randomUUID().toString()
    var question: String = ""
    var type: String = ""
    var answers: RealmList<PollAnswer>? = null

    /**
     * Expected type values; type is a plain String, so nothing enforces them.
     */
    companion object {
        const val checkbox ="checkbox"
        const val radio ="radio"
    }
}
