/*
 * Holds the body of a feedback vote: the selected vote strings plus a uuid.
 */
package com.soltavia.core.network.api.request

import java.util.ArrayList

data class FeedbackRequest(
        val votes: ArrayList<String>,
        val uuid: String
)
