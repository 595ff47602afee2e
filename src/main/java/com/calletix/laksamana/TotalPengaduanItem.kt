/*
 * Holds the totals a complaints summary response returns, with a message and success flag, each
 * field bound to its JSON key by Gson.
 */
package com.calletix.laksamana

import com.google.gson.annotations.SerializedName

data class TotalPengaduanItem(
    @SerializedName("message")
    val message: String,
    @SerializedName("pengaduan")
    val pengaduan: Int,
    @SerializedName("pengaduan_sosmed")
    val pengaduanSosmed: Int,
    @SerializedName("seluruh_pengaduan")
    val seluruhPengaduan: Int,
    @SerializedName("success")
    val success: Int
)
