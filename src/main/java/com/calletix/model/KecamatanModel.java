package com.calletix.model;

/**
 * Read-only kecamatan row as DaerahIndonesiaDao reads it. The ids are kept as Strings.
 */
public class KecamatanModel {
    private String id_kec, id_kab, nama;

    public KecamatanModel(String id_kec, String id_kab, String nama) {
        this.id_kec = id_kec;
        this.id_kab = id_kab;
        this.nama = nama;
    }

    public String getId_kec() {
        return id_kec;
    }

    public String getNama() {
        return nama;
    }
}
