/*
 * Answer row that pairs an answer with its question's id and a mutable selected flag.
 */
package com.soltavia.app.feedback.detail.adapter.item

import com.soltavia.core.persistence.entity.feedback.FeedbackAnswer

class FeedbackAnswerItem (
    val feedbackAnswer: FeedbackAnswer,
    val feedbackQuestionId: String
): FeedbackItem {
    var selected: Boolean = false
}
