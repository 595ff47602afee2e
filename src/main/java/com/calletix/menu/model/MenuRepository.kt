/*
 * Fetches the menu list asynchronously through ApiClient and passes the caller a success flag and
 * the items. A successful response passes the parsed body. A non-success HTTP status or a network
 * failure passes false with an empty list. The companion creates one shared instance the first
 * time it is asked for.
 */
package com.calletix.menu.model

import android.util.Log
import com.calletix.menu.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MenuRepository {
    fun getMenuList(onResult: (Boolean, List<MenuListItem>) -> Unit) {
        ApiClient.instance.getMenus().enqueue(object: Callback<List<MenuListItem>> {
            override fun onResponse(call: Call<List<MenuListItem>>?, response: Response<List<MenuListItem>>?) {
                if (response != null && response.isSuccessful) {
                    Log.e(javaClass.name, "onResponse: isSuccessful IF => ${response.body()}")
                    // The !! assumes a body is present, so a successful response with a null body
                    // throws here instead of calling onResult.
                    onResult(true, response.body()!!)
                } else {
                    Log.e(javaClass.name, "onResponse: isSuccessful ELSE => ${response?.body()}")
                    onResult(false, listOf())
                }
            }

            override fun onFailure(call: Call<List<MenuListItem>>, t: Throwable) {
                Log.e(javaClass.name, "onResponse: onFailure => ${t.message}")
                onResult(false, listOf())
            }

        })
    }

    companion object {
        private var INSTANCE: MenuRepository? = null

        fun getInstance(): MenuRepository {
            if(INSTANCE == null) INSTANCE = MenuRepository()
            return INSTANCE?: MenuRepository()
        }
    }
}
