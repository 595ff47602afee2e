/*
 * Declares the Retrofit GET on "event", relative to the base URL, returning one EventPesonaSiak.
 */
package com.calletix.network.interfaces

import com.calletix.data.model.event.EventPesonaSiak
import retrofit2.Call
import retrofit2.http.GET

interface ApiService {

    /*--- Data Event Pesonasiak ---*/
    @GET("event")
    fun pesonaSiakEvent(): Call<EventPesonaSiak>
}
