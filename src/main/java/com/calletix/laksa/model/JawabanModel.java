/*
 * Holds nine string values set in the constructor and read through one getter each; with no
 * setters the object stays unchanged after construction.
 */
package com.calletix.laksa.model;

public class JawabanModel {
    /**
     * terbaca and status_jawaban are plain Strings rather than flags, so any comparison on them is
     * a string comparison done by the caller.
     */
    private String id_jawaban, id_pengaduan, nama_pejabat, jabatan, tgl_jawaban, isi_jawaban, status_jawaban, pelapor, terbaca;

    /**
     * Arguments are assigned in declaration order with no checks. Because every parameter is a
     * String, a call that swaps two of them compiles without any warning.
     */
    public JawabanModel(String id_jawaban, String id_pengaduan, String nama_pejabat, String jabatan, String tgl_jawaban, String isi_jawaban, String status_jawaban, String pelapor, String terbaca) {
        this.id_jawaban = id_jawaban;
        this.id_pengaduan = id_pengaduan;
        this.nama_pejabat = nama_pejabat;
        this.jabatan = jabatan;
        this.tgl_jawaban = tgl_jawaban;
        this.isi_jawaban = isi_jawaban;
        this.status_jawaban = status_jawaban;
        this.pelapor = pelapor;
        this.terbaca = terbaca;
    }

    public String getId_jawaban() {
        return id_jawaban;
    }

    public String getId_pengaduan() {
        return id_pengaduan;
    }

    public String getNama_pejabat() {
        return nama_pejabat;
    }

    public String getJabatan() {
        return jabatan;
    }

    public String getTgl_jawaban() {
        return tgl_jawaban;
    }

    public String getIsi_jawaban() {
        return isi_jawaban;
    }

    public String getStatus_jawaban() {
        return status_jawaban;
    }

    public String getPelapor() {
        return pelapor;
    }

    public String getTerbaca() {
        return terbaca;
    }
}
