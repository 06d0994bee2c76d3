/*
 * Error row for one question; its error flag decides whether the message shows.
 */
package com.soltavia.app.poll.detail.adapter.item

class PollErrorItem(val pollQuestionId: String) : PollItem {
    var error: Boolean = false
}
