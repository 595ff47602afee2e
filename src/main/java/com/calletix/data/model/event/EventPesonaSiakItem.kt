/*
 * Holds one event record, with each field filled from the snake_case JSON key given in its
 * SerializedName annotation.
 */
package com.calletix.data.model.event

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String, latitude and longitude included, so callers must parse any
 * numeric value themselves.
 */
data class EventPesonaSiakItem(
    @SerializedName("deskripsi")
    val deskripsi: String,
    @SerializedName("foto")
    val foto: String,
    @SerializedName("id_event")
    val idEvent: String,
    @SerializedName("kontak")
    val kontak: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("lokasi_event")
    val lokasiEvent: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("nama_event")
    val namaEvent: String,
    @SerializedName("url_event")
    val urlEvent: String,
    @SerializedName("waktu_event")
    val waktuEvent: String
)
