/*
 * Holds the same event fields as DataEventPesonaSiak, but uses snake_case property names without
 * SerializedName, so Gson maps each property to a key of the same name.
 */
package com.calletix.data.model.event

data class DataItem(
    val id_event: String?=null,
    val nama_event: String?=null,
    val url_event: String?=null,
    val waktu_event: String?=null,
    val lokasi_event: String?=null,
    val latitude: String?=null,
    val longitude: String?=null,
    val deskripsi: String?=null,
    val kontak: String?=null,
    val foto: String?=null
)
