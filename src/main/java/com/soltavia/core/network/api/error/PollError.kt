/*
 * Applies AbstractError's 498 parsing to poll responses and names the poll module's codes, which
 * are ModuleError.poll (2200) plus 1 to 3. The result is the parsed code, or null, paired with an
 * empty message.
 */
package com.soltavia.core.network.api.error

import android.content.Context

import retrofit2.Response

class PollError : AbstractError() {

    companion object {
        const val notFound = 2201
        const val notRunning = 2202
        const val alreadyVoted = 2203
    }

    fun <T> getErrorCodeAndMessage(context: Context, response: Response<T>): Pair<Int?, String> {
        val errorCodePair = getErrorCode(response)

        val errorCode: Int? = errorCodePair.first
        val errorMessage = errorCodePair.second

        if (errorCode != null) {
            return Pair(errorCode, errorMessage)
        }
        return Pair(errorCode, "")
    }
}
