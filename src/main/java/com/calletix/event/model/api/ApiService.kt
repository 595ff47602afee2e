/*
 * Declares one GET endpoint, api/event, relative to the base URL, returning events.
 */
package com.calletix.event.model.api

import com.calletix.event.model.EventListItem
import retrofit2.Call
import retrofit2.http.GET

interface ApiService {
    @GET("api/event")
    fun getEvent(): Call<List<EventListItem>>
}
