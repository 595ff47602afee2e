/*
 * Loads the event list from RepoRepository and publishes it together with the loading and empty
 * flags.
 */
package com.calletix.event.view.ui.eventlist

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.calletix.event.model.EventListItem
import com.calletix.event.model.RepoRepository
import com.calletix.event.view.base.BaseViewModel

class EventListViewModel : BaseViewModel() {

    val eventListLive = MutableLiveData<List<EventListItem>>()
    private val TAG = javaClass.name

    fun fetchEventList(){
        dataLoading.value = true
        Log.e(javaClass.name, "fetchEventList START", )
        // The callback assigns LiveData values directly, so it must be delivered on the main
        // thread.
        RepoRepository.getInstance().getRepoList { success, result ->
            dataLoading.value = false
            if (success){
                Log.e(javaClass.name, "fetchEventList SUCCESS IF",)
                eventListLive.value = result
                empty.value = false
            }else {
                Log.e(javaClass.name, "fetchEventList FAILED ELSE",)
                // On failure eventListLive keeps its previous list; only the empty flag changes.
                empty.value = true
            }
        }

    }

}
