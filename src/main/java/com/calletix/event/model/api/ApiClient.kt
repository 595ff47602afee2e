/*
 * Builds one Retrofit implementation of ApiService when the object is first accessed and returns
 * it from getInstance. Retrofit uses Constants.BASE_URL as its base URL, decodes JSON with a Gson
 * instance, and sends requests through the OkHttp client from createRequestInterceptorClient. That
 * client passes each request through a pass-through interceptor and then a logger that records
 * full bodies. The same timeout is set for connecting, reading and writing.
 */
package com.calletix.event.model.api

import com.calletix.event.utils.Constants
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

object ApiClient {
    /**
     * Declared without an initializer, so the init block must assign it before getInstance can
     * return it.
     */
    private val instance: ApiService

    fun getInstance() = instance

    init {
        val builder = Retrofit.Builder()
        builder.apply {
            // Pretty printing and complex map key serialization change only how Gson writes JSON,
            // not how it reads responses.
            val gson =
                GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting()
                    .create()
            baseUrl(Constants.BASE_URL)
            addConverterFactory(GsonConverterFactory.create(gson))
            client(createRequestInterceptorClient())
        }
        instance = builder.build().create(
            ApiService::class.java
        )
    }

    private fun createRequestInterceptorClient(): OkHttpClient {
        // Passes each request on unchanged
        val requestHeaderInterceptor: Interceptor = object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val newRequest = request.newBuilder()
                return chain.proceed(newRequest.build())
            }
        }
        val builder = OkHttpClient.Builder()
        // Interceptors run in the order added, so the logger sees the request as the first
        // interceptor passed it on.
        builder.addInterceptor(requestHeaderInterceptor)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(Constants.REQUEST_TIMEOUT_DURATION.toLong(), TimeUnit.SECONDS)
            .readTimeout(Constants.REQUEST_TIMEOUT_DURATION.toLong(), TimeUnit.SECONDS)
            .writeTimeout(Constants.REQUEST_TIMEOUT_DURATION.toLong(), TimeUnit.SECONDS)
        return builder.build()
    }
}
