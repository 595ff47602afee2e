/*
 * Keeps three string values, menunggu, proses and selesai, fixed at construction and read through
 * getters. Being Strings, they must be parsed by any caller that needs numbers.
 */
package com.calletix.laksa.model;

public class StatusModel {
    private String menunggu, proses, selesai;

    public StatusModel(String menunggu, String proses, String selesai) {
        this.menunggu = menunggu;
        this.proses = proses;
        this.selesai = selesai;
    }

    public String getMenunggu() {
        return menunggu;
    }

    public String getProses() {
        return proses;
    }

    public String getSelesai() {
        return selesai;
    }
}
