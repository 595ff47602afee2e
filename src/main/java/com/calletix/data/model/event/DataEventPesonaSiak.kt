/*
 * Gson model of one event record, with each snake_case JSON key mapped to a camelCase property.
 * All fields are nullable strings defaulting to null, so a missing key leaves its field null, and
 * the coordinates stay text rather than numbers.
 */
package com.calletix.data.model.event

import com.google.gson.annotations.SerializedName

data class DataEventPesonaSiak(
    @SerializedName("kontak")
    val kontak: String?=null,
    @SerializedName("foto")
    val foto: String?=null,
    @SerializedName("latitude")
    val latitude: String?=null,
    @SerializedName("lokasi_event")
    val lokasiEvent: String?=null,
    @SerializedName("url_event")
    val urlEvent: String?=null,
    @SerializedName("id_event")
    val idEvent: String?=null,
    @SerializedName("deskripsi")
    val deskripsi: String?=null,
    @SerializedName("waktu_event")
    val waktuEvent: String?=null,
    @SerializedName("nama_event")
    val namaEvent: String?=null,
    @SerializedName("longitude")
    val longitude: String?=null
)
