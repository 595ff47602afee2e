/*
 * Stores one user's profile fields and id in a private SharedPreferences file and reads them back.
 * getInstance hands out one shared object whose static context is set on the first call only, and
 * every method reopens the same named file through that context. saveDataDiriUser writes the
 * profile, and a non-null username in it makes isLoggedIn true. saveIdUser stores the id under its
 * own key, and logout removes only the username and password.
 */
package com.calletix.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.calletix.model.DataDiriModel;

public class SharedPrefManager {
    /**
     * Every method opens the file by this one name in MODE_PRIVATE, so all keys below share a
     * single store.
     */
    private static final String SHARED_PREF_NAME = "SharedPrefManager";
    private static final String TAG_NIK = "nik";
    private static final String TAG_NAMA = "nama";
    private static final String TAG_JEKEL = "jenis_kelamin";
    private static final String TAG_TEMPATLAHIR = "tempat_lahir";
    private static final String TAG_TANGGALLAHIR = "tanggal_lahir";
    private static final String TAG_ALAMAT = "alamat";
    private static final String TAG_USERNAME = "username";
    private static final String TAG_PASSWORD = "password";
    private static final String TAG_EMAIL = "email";
    private static final String TAG_STATUSKOTA = "status_kota";
    private static final String TAG_IDUSER = "id_user";

    /**
     * Static so that each getInstance call returns the same object and the same context.
     */
    private static SharedPrefManager mInstance;
    private static Context mCtx;

    private SharedPrefManager(Context mCtx) {
        // The constructor runs once, so a context passed to a later getInstance call is ignored.
        SharedPrefManager.mCtx = mCtx;
    }

    //Mengecek user sudah login atau belum
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // getString returns the null default when the key is absent, so any stored username, even
        // an empty string, counts as logged in.
        if (sharedPreferences.getString(TAG_USERNAME, null) != null) {
            return true;
        }
        return false;
    }

    //Logout User
    public void logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The username and password are removed; the username alone is enough for isLoggedIn to
        // return false. The other keys, id_user included, stay in the file.
        editor.remove(TAG_USERNAME);
        editor.remove(TAG_PASSWORD);
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // isLoggedIn call made right after logout already returns false.
        editor.apply();
    }

    //Create Single Instance Object
    public static synchronized SharedPrefManager getInstance(Context context) {
        // synchronized makes this check and the creation one step, so two threads cannot build two
        // instances.
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    //Simpan Data Diri User
    public void saveDataDiriUser(DataDiriModel dataDiriModel) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // All nine keys go into one editor and are applied together. Passing null to putString
        // removes that key, so a profile with no username makes isLoggedIn false.
        editor.putString(TAG_NIK, dataDiriModel.getNik());
        editor.putString(TAG_NAMA, dataDiriModel.getNama());
        editor.putString(TAG_JEKEL, dataDiriModel.getJenis_kelamin());
        editor.putString(TAG_TEMPATLAHIR, dataDiriModel.getTempat_lahir());
        editor.putString(TAG_TANGGALLAHIR, dataDiriModel.getTanggal_lahir());
        editor.putString(TAG_ALAMAT, dataDiriModel.getAlamat());
        editor.putString(TAG_USERNAME, dataDiriModel.getUsername());
        editor.putString(TAG_PASSWORD, dataDiriModel.getPassword());
        editor.putString(TAG_EMAIL, dataDiriModel.getEmail());
        editor.apply();
    }

    public void saveIdUser(String idUser) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The id lives under its own key, so saveDataDiriUser never overwrites it and logout
        // leaves it in place.
        editor.putString(TAG_IDUSER, idUser);
        editor.apply();
    }

    public String getIdUser() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Returns null if saveIdUser has never run.
        String idUser = sharedPreferences.getString(TAG_IDUSER, null);
        return idUser;
    }

    //Ambil data diri User
    public DataDiriModel getDataDiriUser() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Arguments follow the same nine keys, in the same order, that saveDataDiriUser writes.
        // Any key never saved comes back null, so after logout the username and password are null
        // while the other fields keep their old values.
        DataDiriModel dataDiriModel = new DataDiriModel(
                sharedPreferences.getString(TAG_NIK, null),
                sharedPreferences.getString(TAG_NAMA, null),
                sharedPreferences.getString(TAG_JEKEL, null),
                sharedPreferences.getString(TAG_TEMPATLAHIR, null),
                sharedPreferences.getString(TAG_TANGGALLAHIR, null),
                sharedPreferences.getString(TAG_ALAMAT, null),
                sharedPreferences.getString(TAG_USERNAME, null),
                sharedPreferences.getString(TAG_PASSWORD, null),
                sharedPreferences.getString(TAG_EMAIL, null)
        );
        return dataDiriModel;
    }
}
