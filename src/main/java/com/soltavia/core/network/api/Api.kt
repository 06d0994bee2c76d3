/*
 * Declares the Retrofit HTTP endpoints the app calls and a factory that builds an implementation
 * of them. index fetches a raw JSON tree for a language and a last-update value. Every POST
 * endpoint returns Call<Void>, so callers see only the status and the error body. create joins a
 * fresh OkHttp client and a Gson instance that skips RealmObject fields into a Retrofit instance
 * rooted at Global.HTTP_SERVER.
 */
package com.soltavia.core.network.api

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.soltavia.core.network.api.request.FeedbackRequest
import com.soltavia.core.network.api.request.PollRequest
import com.soltavia.core.network.api.request.PushNotificationRequest
import com.soltavia.core.network.api.request.QuestionRequest
import com.soltavia.core.network.api.request.StatisticRequest

import io.realm.RealmObject

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import com.soltavia.global.Global

interface Api {
    /**
     * Both values become path segments; for example, language "en" and lastupdate 0 request
     * api/data/get/en/0 relative to the base URL.
     */
    @GET("api/data/get/{language}/{lastupdate}")
    @Headers("Accept: application/json")
    fun index(@Path("language") language: String, @Path("lastupdate") lastupdate: Long): Call<JsonObject>

    /**
     * praesentationsquestion
     */
    @POST("api/question")
    fun question(@Body questionRequest: QuestionRequest): Call<Void>

    /**
     * statistic
     */
    @POST("api/statistic")
    fun statistic(@Body statisticRequest: StatisticRequest): Call<Void>

    /**
     * poll
     */
    @POST("api/poll/vote/{pollId}")
    fun poll(@Path("pollId") pollId: String, @Body pollRequest: PollRequest): Call<Void>

    /**
     * feedback
     */
    @POST("api/feedback/vote/{feedbackId}")
    fun feedback(@Path("feedbackId") feedbackId: String, @Body feedbackRequest: FeedbackRequest): Call<Void>

    /**
     * push notification
     */
    @POST("api/push-notification")
    fun pushNotification(@Body pushNotificationRequest: PushNotificationRequest): Call<Void>

    companion object Factory {
        fun create(): Api {
            val okHttpClient = OkHttpClient()
                    .newBuilder()
                    .build()

            val gson = GsonBuilder()
                    .setExclusionStrategies(object : ExclusionStrategy {
                        // Only fields declared by RealmObject itself are skipped, so Realm's
                        // internal state stays out of the JSON while fields declared in subclasses
                        // are still serialized.
                        override fun shouldSkipField(f: FieldAttributes?): Boolean {
                            return f?.declaringClass == RealmObject::class.java
                        }
                        override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                            return false
                        }
                    })
                    .create()

            // Each call builds a new client and Retrofit instance, because nothing is cached here;
            // Retrofit rejects a base URL that does not end in "/".
            val retrofit = Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(Global.HTTP_SERVER)
                    .build()
            return retrofit.create(Api::class.java)
        }
    }
}
