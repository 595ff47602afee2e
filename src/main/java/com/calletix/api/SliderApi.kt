/*
 * Retrofit interface that fetches the slider entries as a JSON list.
 */
package com.calletix.api

import com.calletix.model.SliderList

import retrofit2.Call
import retrofit2.http.GET

interface SliderApi {

    @GET("assets/json/ssc/sliders.php")
    fun getSliders(): Call<List<SliderList>>

}
