/*
 * Holds one event as Gson reads it from JSON. Each property takes its value from the snake_case
 * key named in its SerializedName annotation, so renaming a Kotlin property does not change which
 * key is read.
 */
package com.calletix.event.model

import com.google.gson.annotations.SerializedName

/**
 * All ten fields are Strings, including the coordinates and time, so callers must parse them
 * themselves.
 */
data class EventListItem(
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
