/*
 * Describes one menu entry as Gson maps it from JSON, with each field bound to its snake_case or
 * lowercase key.
 */
package com.calletix.menu.model

import com.google.gson.annotations.SerializedName

data class MenuListItem(
    @SerializedName("deskripsi")
    val deskripsi: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("layanan")
    val layanan: String,
    @SerializedName("nama_menu")
    val namaMenu: String,
    @SerializedName("tipe")
    val tipe: String,
    @SerializedName("url")
    val url: String
)
