/*
 * Holds the body that posts question text for a speech, along with a uuid.
 */
package com.soltavia.core.network.api.request

data class QuestionRequest(
        val speechId: String,
        val text: String,
        val uuid: String
)
