/*
 * Reads a numeric error code from a failed Retrofit response. Only HTTP status 498 is parsed, with
 * its error body read as JSON into ErrorResponse. Any other status, or a body that parses to null,
 * yields a null code, and the message is always an empty string.
 */
package com.soltavia.core.network.api.error

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltavia.core.network.api.response.ErrorResponse

import retrofit2.Response

open class AbstractError {
    fun <T> getErrorCode(response: Response<T>): Pair<Int?, String> {
        if (response.code() == 498) {
            val errorBody = response.errorBody()
            val gson = Gson()
            val type = object : TypeToken<ErrorResponse>() {}.type
            val errorResponse: ErrorResponse? = gson.fromJson(errorBody!!.charStream(), type)
            val errorCode = errorResponse?.errorCode
            val errorMessage = ""
            if (errorResponse != null) {
                return Pair(errorCode!!, errorMessage)
            }
        }
        return Pair(null, "")
    }
}
