/*
 * Holds eleven string values set once in the constructor and read back through one getter each;
 * with private fields and no setters, an instance never changes after it is built.
 */
package com.calletix.laksa.model;

public class DetailPengaduanModel {
    /**
     * Every value, lat and lng included, is kept as a String, so a caller that needs numbers must
     * parse them itself; no format is checked here.
     */
    private String id_pengaduan, id_pengirim, tanggal, foto, status, lokasi, kategori, nama, lat, lng, judul;

    /**
     * Values are stored exactly as passed, null or empty included. All eleven parameters are
     * Strings, so two swapped arguments at a call site still compile and go unnoticed.
     */
    public DetailPengaduanModel(String id_pengaduan, String id_pengirim, String tanggal, String foto, String status, String lokasi, String kategori, String nama, String lat, String lng, String judul) {
        this.id_pengaduan = id_pengaduan;
        this.id_pengirim = id_pengirim;
        this.tanggal = tanggal;
        this.foto = foto;
        this.status = status;
        this.lokasi = lokasi;
        this.kategori = kategori;
        this.nama = nama;
        this.lat = lat;
        this.lng = lng;
        this.judul = judul;
    }

    public String getId_pengaduan() {
        return id_pengaduan;
    }

    public String getId_pengirim() {
        return id_pengirim;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getFoto() {
        return foto;
    }

    public String getStatus() {
        return status;
    }

    public String getLokasi() {
        return lokasi;
    }

    public String getKategori() {
        return kategori;
    }

    public String getNama() {
        return nama;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getJudul() {
        return judul;
    }
}
