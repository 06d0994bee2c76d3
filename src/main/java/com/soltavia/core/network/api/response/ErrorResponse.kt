/*
 * Holds the single integer error code carried by an error response.
 */
package com.soltavia.core.network.api.response

data class ErrorResponse(
    val errorCode: Int
)
