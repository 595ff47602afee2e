/*
 * Immutable holder of ten String fields, with the date and coordinates included, and with no
 * parsing or validation.
 */
package com.calletix.laksa.model

class PengaduanModelKt(
    val id_pengaduan: String,
    val id_user: String,
    val id_unor: String,
    val tgl_pengaduan: String,
    val judul_pengaduan: String,
    val isi_pengaduan: String,
    val lat:String,
    val lng:String,
    val lokasi:String,
    val status: String
) {
}
