/*
 * Fetches the event list through the shared ApiService and hands the outcome to a caller's
 * callback as a success flag plus a list. The companion keeps one instance, created on the first
 * getInstance call and reused after. The request runs asynchronously through enqueue, so onResult
 * is called later, from either onResponse or onFailure.
 */
package com.calletix.event.model

import android.util.Log
import com.calletix.event.model.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RepoRepository {

    companion object {
        private var repository: RepoRepository? = null
        fun getInstance(): RepoRepository = repository ?: RepoRepository().also { repository = it }
    }

    fun getRepoList(onResult: (Boolean,List<EventListItem>) -> Unit){
        ApiClient.getInstance().getEvent().enqueue(object : Callback<List<EventListItem>>{
            override fun onResponse(
                call: Call<List<EventListItem>>?,
                response: Response<List<EventListItem>>?
            ){
                // A non-2xx status is reported the same way as a network error in onFailure: false
                // with an empty list.
                if (response != null && response.isSuccessful){
                    Log.e(javaClass.name, "onResponse: isSuccessful IF => ${response.body()}", )
                    onResult(true,response.body()!!)
                } else {
                    Log.e(javaClass.name, "onResponse: isSuccessful ELSE => ${response?.body()}", )
                    onResult(false,emptyList())
                }
            }

            override fun onFailure(call: Call<List<EventListItem>>, t: Throwable) {
                Log.e(javaClass.name, "onResponse: onFailure => ${t.message}", )
                onResult(false,emptyList())
            }
        })
    }

}
