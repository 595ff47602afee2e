/*
 * Holds two string values, id_prov and nama, set at construction and read through getters.
 */
package com.calletix.model;

public class ProvinsiModel {
    private String id_prov, nama;

    public ProvinsiModel(String id_prov, String nama) {
        this.id_prov = id_prov;
        this.nama = nama;
    }

    public String getId_prov() {
        return id_prov;
    }

    public String getNama() {
        return nama;
    }
}
