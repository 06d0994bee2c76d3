/*
 * Callback through which answer rows report a tap on their item.
 */
package com.soltavia.app.poll.detail.adapter.item

interface PollHolderListener {
    fun onPollAnswerClicked(pollAnswerItem: PollAnswerItem)
}
