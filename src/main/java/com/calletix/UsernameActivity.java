/*
 * Collects a username and password for a registration whose personal details arrive as intent
 * extras, then passes all of them to DataDiriDao.saveUser along with this activity. The Next
 * button runs validasiData, which checks the three inputs in order and saves only when every check
 * passes. calbackSaveUser takes the boolean result of a save: on success it shows a toast and
 * opens RegistrasiSuksesActivity with the email, and on failure it only shows a toast.
 */
package com.calletix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calletix.constant.DataDiriConstant;
import com.calletix.dao.DataDiriDao;

public class UsernameActivity extends AppCompatActivity {

    private EditText etUsername, etPassword, etConfirmPassword;
    private Button btnSelanjutnya;

    private String username, password;

    /**
     * Each of these stays null when the activity starts without extras or when a key is absent,
     * and nulls are passed on to saveUser unchanged.
     */
    private String nik, nama, jenis_kelamin, tempat_lahir, tanggal_lahir,alamat,
            email,status_kota,agama,kode_pos,status_kawin, no_telp,
            id_kel, id_kec, id_kab, id_prop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username);

        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        btnSelanjutnya = findViewById(R.id.btn_selanjutnya);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Each value is cast to String, so an extra of any other type under one of these keys
            // throws ClassCastException in onCreate.
            nik = (String) bundle.get("nik");
            nama = (String) bundle.get("nama");
            jenis_kelamin = (String) bundle.get("jenis_kelamin");
            tempat_lahir = (String)bundle.get("tempat_lahir");
            tanggal_lahir = (String)bundle.get("tanggal_lahir");

            alamat = (String)bundle.get("alamat");
            email = (String)bundle.get("email");
            status_kota = (String)bundle.get("status_kota");
            agama = (String)bundle.get("agama");
            kode_pos = (String)bundle.get("kode_pos");

            // The extras keys differ from the field names here: "stat_kwn" fills status_kawin and
            // the "no_*" keys fill the id_* fields, matching the values in DataDiriConstant.
            status_kawin = (String)bundle.get("stat_kwn");
            no_telp = (String)bundle.get("no_telp");
            id_kel = (String)bundle.get("no_kel");
            id_kec = (String)bundle.get("no_kec");

            id_kab = (String)bundle.get("no_kab");
            id_prop = (String)bundle.get("no_prop");
        }
        btnSelanjutnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validasiData();
            }
        });
    }

    /**
     * Only the first failing check marks its field with an error and takes focus, so at most one
     * error shows per tap, and nothing is saved until all four checks pass.
     */
    public void validasiData(){

        username = etUsername.getText().toString();
        password = etPassword.getText().toString();
        String confirmasi_password = etConfirmPassword.getText().toString();

        if (TextUtils.isEmpty(username)){
            etUsername.setError(getString(R.string.txt_username_kosong));
            etUsername.requestFocus();
        }else if(TextUtils.isEmpty(password)){
            etPassword.setError(getString(R.string.txt_password_kosong));
            etPassword.requestFocus();
        } else if (TextUtils.isEmpty(confirmasi_password)){
            etConfirmPassword.setError(getString(R.string.txt_password_kosong));
            etConfirmPassword.requestFocus();
        } else if (!confirmasi_password.equals(password)){
            etConfirmPassword.setError(getString(R.string.txt_password_tidak_sama));
            etConfirmPassword.requestFocus();
        } else {

            // Any exception thrown by saveUser is only printed, so the user gets no toast and
            // calbackSaveUser is not reached from here.
            try {
                Log.e(getClass().getName(),"validasiData : status kota => "+status_kota);
                // All the arguments are Strings passed by position, so swapping two of them still
                // compiles. Keep username and password between alamat and email, kode_pos before
                // the four ids, and agama and status_kawin last.
                DataDiriDao.saveUser(
                        UsernameActivity.this, this, nik, nama, jenis_kelamin,
                        tempat_lahir,tanggal_lahir, alamat, username, password,
                        email, status_kota, kode_pos, id_kel,
                        id_kec, id_kab, id_prop, no_telp,
                        agama, status_kawin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void calbackSaveUser(boolean result){
        Log.e(getClass().getName(),"calbackSaveUser : result => "+result);

        if (result){
            Toast.makeText(UsernameActivity.this, "Data Berhasil disimpan", Toast.LENGTH_SHORT).show();
            openDashboard();
        }
        else Toast.makeText(UsernameActivity.this, "Data gagal disimpan", Toast.LENGTH_SHORT).show();
    }


    /**
     * Of the collected data, only the email is forwarded to the success screen.
     */
    public void openDashboard(){
        Intent intent = new Intent(UsernameActivity.this, RegistrasiSuksesActivity.class);
        intent.putExtra(DataDiriConstant.EMAIL, email);
        startActivity(intent);
    }
}
