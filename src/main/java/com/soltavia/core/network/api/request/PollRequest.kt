/*
 * Holds the body of a poll vote: the selected vote strings plus a uuid.
 */
package com.soltavia.core.network.api.request

import java.util.ArrayList

data class PollRequest(
        val votes: ArrayList<String>,
        val uuid: String
)
