/*
 * Holds four string values set once by the constructor and read through getters, with no setters.
 */
package com.calletix.model;

public class KelurahanModel {
    private String id_kel, id_kec, nama, id_jenis;

    /**
     * No value is checked, so null or empty strings are kept as given.
     */
    public KelurahanModel(String id_kel, String id_kec, String nama, String id_jenis) {
        this.id_kel = id_kel;
        this.id_kec = id_kec;
        this.nama = nama;
        this.id_jenis = id_jenis;
    }

    public String getId_kel() {
        return id_kel;
    }

    public String getId_kec() {
        return id_kec;
    }

    public String getNama() {
        return nama;
    }

    public String getId_jenis() {
        return id_jenis;
    }
}
