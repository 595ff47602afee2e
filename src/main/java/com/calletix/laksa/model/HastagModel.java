/*
 * Holds four string values fixed at construction, each read through its own getter; there are no
 * setters.
 */
package com.calletix.laksa.model;

public class HastagModel {
    private String id_kategori, id_unor, kategori, kode_unor;

    /**
     * Nothing is validated, so null or empty strings are stored as passed.
     */
    public HastagModel(String id_kategori, String id_unor, String kategori, String kode_unor) {
        this.id_kategori = id_kategori;
        this.id_unor = id_unor;
        this.kategori = kategori;
        this.kode_unor = kode_unor;
    }

    public String getId_kategori() {
        return id_kategori;
    }

    public String getId_unor() {
        return id_unor;
    }

    public String getKategori() {
        return kategori;
    }

    public String getKode_unor() {
        return kode_unor;
    }
}
