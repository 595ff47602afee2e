/*
 * Builds the Retrofit setup shared by the API interfaces. One OkHttpClient holds the auth header
 * interceptor and a body logger, and getRetrofitInstance wraps that client with the base URL and a
 * lenient Gson converter. Each call builds a new Retrofit object but reuses the same client and
 * Gson.
 */
package com.calletix.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitInstance {
    companion object{
        /**
         * Read from the calletix.server system property, falling back to the default when the
         * property is unset.
         */
        private val BASE_URL = System.getProperty("calletix.server", "https://203.0.113.10/")
        private val interceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            // Keep the basic auth credential out of the request logs
            redactHeader("Authorization")
        }
        private val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(interceptor)
            .build()
        val gson: Gson = GsonBuilder()
            .setLenient()
            .create()
        fun getRetrofitInstance() : Retrofit{
            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
    }
}
