/*
 * Pairs a model id with a model string for a statistic request.
 */
package com.soltavia.core.network.api.request

data class StatisticRequest(
    val modelId: String,
    val model: String
)
