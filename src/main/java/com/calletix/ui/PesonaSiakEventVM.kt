/*
 * Loads the event data once, when the ViewModel is created, and exposes the result and a loading
 * or failure flag as LiveData. getData sets status to true and enqueues the Retrofit call. The
 * callback sets dataEvent from a successful body. An HTTP error sets status back to true, and a
 * network failure sets status true and dataEvent null.
 */
package com.calletix.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calletix.data.model.event.EventPesonaSiak
import com.calletix.network.NetworkConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PesonaSiakEventVM() : ViewModel() {
    private var dataEvent = MutableLiveData<EventPesonaSiak>()
    private var status = MutableLiveData<Boolean>()
    private var TAG: String = javaClass.name

    init {
        getData()
    }

    private fun getData() {
        Log.e(TAG, "getData START")
        // setValue must run on the main thread, so the ViewModel has to be created there. The
        // callbacks' setValue calls rely on Retrofit delivering enqueue callbacks on the main
        // thread, as it does on Android.
        status.value = true
        NetworkConfig().api().pesonaSiakEvent()
                .enqueue(object : Callback<EventPesonaSiak> {
                    override fun onResponse(call: Call<EventPesonaSiak>, response: Response<EventPesonaSiak>) {
                        // For a non-2xx response, observers first get false and then true, while
                        // dataEvent keeps its earlier value.
                        status.value = false
                        if (response.isSuccessful) {
                            dataEvent.value = response.body()
                            Log.e(TAG, "getData onResponse => " + response.body())
                        } else {
                            status.value = true
                        }
                    }

                    override fun onFailure(call: Call<EventPesonaSiak>, t: Throwable) {
                        Log.e(TAG, "getData onFailure START")
                        Log.e(TAG, "getData onFailure Call => " + call)
                        Log.e(TAG, "getData onFailure Throwable => " + t.message)
                        status.value = true
                        dataEvent.value = null
                    }
                })
        Log.e(TAG, "getData END")

    }

    fun getDataEvent(): MutableLiveData<EventPesonaSiak> {
        Log.e("ViewModelpsiak", "getDataEvent START")
        Log.e("ViewModelpsiak", "getDataEvent START " + dataEvent.toString())
        return dataEvent
    }

    /**
     * The status of the one request: true while loading or after a failure, false once it succeeded.
     */
    fun getStatus(): MutableLiveData<Boolean> {
        return status
    }
}
