/*
 * Declares the GET call that fetches the home menu as a list.
 */
package com.calletix.menu.api

import com.calletix.menu.model.MenuListItem
import retrofit2.Call
import retrofit2.http.GET

interface ApiService {

    @GET("assets/json/ssc/menu_home.php")
    fun getMenus(): Call<List<MenuListItem>>

}
