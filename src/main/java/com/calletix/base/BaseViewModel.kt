/*
 * Base ViewModel giving subclasses shared LiveData for the empty state, the loading state and
 * toast messages; both flags start false.
 */
package com.calletix.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel: ViewModel()  {
    val empty: MutableLiveData<Boolean> = MutableLiveData(false)
    val dataLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val toastMessage: MutableLiveData<String> = MutableLiveData()
}
