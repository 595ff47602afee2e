/*
 * Builds a Retrofit client for the events server and hands out an ApiService proxy from it. Each
 * api() call runs getNetwork(), which runs getInterceptor(), so every call builds a fresh
 * OkHttpClient and Retrofit instance that logs full request and response bodies.
 */
package com.calletix.network

import com.calletix.network.interfaces.ApiService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkConfig {
    /**
     * The calletix.server property must end with a slash, because "api/" is appended directly to
     * it.
     */
    private var BASE_URL: String = System.getProperty("calletix.server", "https://events-portal.example/") + "api/"

    private fun getInterceptor(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
    }

    private fun getNetwork(): Retrofit {
        return Retrofit.Builder().baseUrl(BASE_URL)
                .client(getInterceptor())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    fun api(): ApiService {
        return getNetwork().create(ApiService::class.java)
    }
}
