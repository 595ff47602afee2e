/*
 * Builds one Retrofit implementation of ApiService the first time the object is used and exposes
 * it through instance. The init block sets up a Gson converter and an OkHttp client, then creates
 * the service against Constants.BASE_URL. The client passes each request through unchanged, logs
 * full bodies, and uses the same connect, read and write timeout.
 */
package com.calletix.menu.api

import com.calletix.menu.utils.Constants
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private val service: ApiService

    init {
        val retrofit = Retrofit.Builder()
        val gson = GsonBuilder()
            .enableComplexMapKeySerialization()
            .setPrettyPrinting()
            .create()
        retrofit.baseUrl(Constants.BASE_URL)
        retrofit.addConverterFactory(GsonConverterFactory.create(gson))
        retrofit.client(createRequestInterceptorClient())
        service = retrofit.build().create(ApiService::class.java)
    }

    val instance: ApiService
        get() = service

    private fun createRequestInterceptorClient(): OkHttpClient {
        // Constants.REQUEST_TIMEOUT_DURATION is converted to Long and read as seconds for all
        // three timeouts.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain: Interceptor.Chain ->
                val original = chain.request()
                // Copies the request with no changes, so it goes on to the logging interceptor and
                // the server as it was sent.
                val request: Request = original.newBuilder().build()
                chain.proceed(request)
            })
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(Constants.REQUEST_TIMEOUT_DURATION.toLong(), TimeUnit.SECONDS)
            .readTimeout(Constants.REQUEST_TIMEOUT_DURATION.toLong(), TimeUnit.SECONDS)
            .writeTimeout(Constants.REQUEST_TIMEOUT_DURATION.toLong(), TimeUnit.SECONDS)
        return httpClient.build()
    }
}
