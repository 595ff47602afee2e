/*
 * Adds a Basic Authorization header to every request that passes through the OkHttp chain, then
 * hands the request on.
 */
package com.calletix.api

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    private val credential: String = Credentials.basic("YOUR_API_USERNAME", "YOUR_API_PASSWORD")

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // header() replaces any Authorization value the request already had, so each request
        // carries exactly one.
        val builder = originalRequest.newBuilder()
            .header("Authorization", credential)

        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
