/*
 * Loads the menu list through the shared repository and publishes it, along with loading and empty
 * flags, for the menu screen to observe.
 */
package com.calletix.menu.view.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.calletix.base.BaseViewModel
import com.calletix.menu.model.MenuListItem
import com.calletix.menu.model.MenuRepository

class MenuViewModel : BaseViewModel() {

    val menuListLive = MutableLiveData<List<MenuListItem>>()

    fun fetchMenuList() {
        Log.e(this::class.java.getName(), "fetchMenuList START")
        dataLoading.value = true
        Log.e(this::class.java.getName(), "fetchMenuList: dataLoading => ${dataLoading.value}")

        MenuRepository.getInstance().getMenuList { result, data ->
            dataLoading.value = false
            if (result) {
                Log.e(this::class.java.getName(), "fetchMenuList SUCCESS IF")
                Log.e(this::class.java.getName(), "fetchMenuList Response => ${data}")
                menuListLive.value = data
                empty.value = false
            } else {
                Log.e(this::class.java.getName(), "fetchMenuList FAILED ELSE")
                // On failure menuListLive keeps its previous value; only the empty flag signals
                // the error.
                empty.value = true
            }
        }
    }

}
