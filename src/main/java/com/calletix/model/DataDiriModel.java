package com.calletix.model;

/**
 * The logged-in user's personal data, in the order LoginDao reads it from the server and
 * SharedPrefManager stores it.
 */
public class DataDiriModel {
    private String nik, nama, jenis_kelamin, tempat_lahir, tanggal_lahir, alamat, username,
            password, email, id_user;

    public DataDiriModel(String nik, String nama, String jenis_kelamin, String tempat_lahir,
                         String tanggal_lahir, String alamat, String username, String password,
                         String email) {
        this.nik = nik;
        this.nama = nama;
        this.jenis_kelamin = jenis_kelamin;
        this.tempat_lahir = tempat_lahir;
        this.tanggal_lahir = tanggal_lahir;
        this.alamat = alamat;
        this.username = username;
        this.password = password;
        this.email = email;
    }

    public String getNik() {
        return nik;
    }

    public String getNama() {
        return nama;
    }

    public String getJenis_kelamin() {
        return jenis_kelamin;
    }

    public String getTempat_lahir() {
        return tempat_lahir;
    }

    public String getTanggal_lahir() {
        return tanggal_lahir;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stores the id and hands it back, so LoginDao can save it in the same step.
     */
    public String setId_user(String id_user) {
        this.id_user = id_user;
        return id_user;
    }
}
