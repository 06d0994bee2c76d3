/*
 * Realm model of one feedback question, with its type string and nullable answers, also usable as
 * a FeedbackItem.
 */
package com.soltavia.core.persistence.entity.feedback

import com.soltavia.app.feedback.detail.adapter.item.FeedbackItem

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class FeedbackQuestion : RealmObject(), FeedbackItem {
    companion object {
        public const val checkbox: String = "checkbox"
        public const val radio: String = "radio"
    }
    
    @PrimaryKey
    var feedbackQuestionId: String = UUID.randomUUID().toString()
    var question: String = ""
    /**
     * Stored as a plain string; the checkbox and radio constants give values to match against.
     */
    var type: String = ""
    var answers: RealmList<FeedbackAnswer>? = null
}
