/*
 * Wraps one PollAnswer with its question id and a mutable selection flag that the answer row
 * reads.
 */
package com.soltavia.app.poll.detail.adapter.item

import com.soltavia.core.persistence.entity.poll.PollAnswer

class PollAnswerItem(val pollAnswer: PollAnswer,
                     val pollQuestionId: String) : PollItem {
    var selected: Boolean = false
}
