/*
 * Applies AbstractError's 498 parsing to feedback responses and names the feedback module's codes,
 * which are ModuleError.feedback (2300) plus 1 to 3. The result is the parsed code, or null,
 * paired with an empty message.
 */
package com.soltavia.core.network.api.error

import android.content.Context

import retrofit2.Response

class FeedbackError : AbstractError() {

    companion object {
        const val notFound = 2301
        const val notRunning = 2302
        const val alreadyVoted = 2303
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
