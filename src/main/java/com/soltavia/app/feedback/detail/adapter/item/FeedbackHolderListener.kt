/*
 * Callback that answer rows invoke when the user taps an answer.
 */
package com.soltavia.app.feedback.detail.adapter.item

interface FeedbackHolderListener {
    fun onFeedbackAnswerClicked(feedbackAnswerItem: FeedbackAnswerItem)
}
