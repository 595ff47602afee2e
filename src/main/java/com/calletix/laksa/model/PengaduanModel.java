/*
 * Holds nine string values given to the constructor and exposes each through a getter; no setters
 * exist, so the values stay as first given.
 */
package com.calletix.laksa.model;

public class PengaduanModel {
    /**
     * lat and lng are Strings, so a caller must convert them before using them as coordinates.
     */
    private String id_pengaduan, id_user, id_unor, tgl_pengaduan, judul, isi, lat, lng, status;

    /**
     * Nothing here rejects null or empty input; values are copied straight into the fields in the
     * order listed.
     */
    public PengaduanModel(String id_pengaduan, String id_user, String id_unor, String tgl_pengaduan, String judul, String isi, String lat, String lng, String status) {
        this.id_pengaduan = id_pengaduan;
        this.id_user = id_user;
        this.id_unor = id_unor;
        this.tgl_pengaduan = tgl_pengaduan;
        this.judul = judul;
        this.isi = isi;
        this.lat = lat;
        this.lng = lng;
        this.status = status;
    }

    public String getId_pengaduan() {
        return id_pengaduan;
    }

    public String getId_user() {
        return id_user;
    }

    public String getId_unor() {
        return id_unor;
    }

    public String getTgl_pengaduan() {
        return tgl_pengaduan;
    }

    public String getJudul() {
        return judul;
    }

    public String getIsi() {
        return isi;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getStatus() {
        return status;
    }
}
