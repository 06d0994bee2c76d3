/*
 * Builds one Api instance lazily on the first getClient call and returns that same instance on
 * later calls. Unlike Api.create, it uses Gson's default converter, without the RealmObject
 * exclusion.
 */
package com.soltavia.core.network.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.soltavia.global.Global

object ApiFactory {
    private var apiInterface: Api? = null

    fun getClient(): Api {
        if (apiInterface == null) {
            val okHttpClient = OkHttpClient.Builder()
                    .build()

            val retrofit = Retrofit.Builder()
                    .baseUrl(Global.HTTP_SERVER)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            apiInterface = retrofit.create(Api::class.java)
        }
        return apiInterface!!
    }
}
