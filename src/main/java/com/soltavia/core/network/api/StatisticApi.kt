/*
 * Each public send method fixes the model name and passes the id to send, which posts a
 * StatisticRequest through Api and ignores the outcome.
 */
package com.soltavia.core.network.api

import com.soltavia.core.network.api.request.StatisticRequest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Usage statistics: each call tells the server which object was opened. A failed call is dropped.
 */
object StatisticApi {

    fun sendLink(id: String) = send(id, "link")
    fun sendSponsor(id: String) = send(id, "sponsor")
    fun sendPartner(id: String) = send(id, "partner")
    fun sendSpeaker(id: String) = send(id, "speaker")
    fun sendExhibitor(id: String) = send(id, "exhibitor")
    fun sendPoi(id: String) = send(id, "poi")
    fun sendPoster(id: String) = send(id, "poster")
    fun sendRoom(id: String) = send(id, "room")
    fun sendSession(id: String) = send(id, "session")
    fun sendSpeech(id: String) = send(id, "speech")

    private fun send(modelId: String, model: String) {
        // enqueue returns at once and runs the call in the background, so callers never wait on
        // it.
        Api.create().statistic(StatisticRequest(modelId, model)).enqueue(object : Callback<Void> {
            // Retrofit calls onResponse for any HTTP reply, error codes included, so those are
            // dropped just like failures.
            override fun onResponse(call: Call<Void>, response: Response<Void>) {}
            override fun onFailure(call: Call<Void>, t: Throwable) {}
        })
    }
}
