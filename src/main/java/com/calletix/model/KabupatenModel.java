package com.calletix.model;

/**
 * Read-only kabupaten row as DaerahIndonesiaDao reads it. The ids are kept as Strings.
 */
public class KabupatenModel {
    private String id_kab, id_prov, nama, id_jenis;

    public KabupatenModel(String id_kab, String id_prov, String nama, String id_jenis) {
        this.id_kab = id_kab;
        this.id_prov = id_prov;
        this.nama = nama;
        this.id_jenis = id_jenis;
    }

    public String getId_kab() {
        return id_kab;
    }

    public String getNama() {
        return nama;
    }
}
