/*
 * Error row for one question, where error toggles its message.
 */
package com.soltavia.app.feedback.detail.adapter.item

class FeedbackErrorItem (
    val feedbackQuestionId: String
): FeedbackItem {
    var error: Boolean = false
}
