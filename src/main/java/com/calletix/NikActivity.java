/*
 * Collects the NIK and forwards it to DataDiriActivity together with the email and status_kota
 * received from DomisisiActivity.
 */
package com.calletix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class NikActivity extends AppCompatActivity {

    private EditText etNik;
    private Button btnSelanjutnya;
    private String email, nik, status_kota;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nik);

        etNik = findViewById(R.id.et_nik);
        btnSelanjutnya = findViewById(R.id.btn_selanjutnya);

        // Without extras, email and status_kota stay null and are still passed on.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = (String) bundle.get("email");
            status_kota = (String) bundle.get("status_kota");
        }

        btnSelanjutnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validasiData();
            }
        });

    }

    public void validasiData() {

        // Only emptiness is checked, so any non-empty text, including spaces alone, is accepted
        // and forwarded as the NIK.
        nik = etNik.getText().toString();

        if (TextUtils.isEmpty(nik)) {
            etNik.setError(getString(R.string.txt_nik_kosong));
            etNik.requestFocus();
        } else {

            NikActivity.this.startActivity(
                    new Intent(NikActivity.this, DataDiriActivity.class)
                    .putExtra("email", email)
                    .putExtra("status_kota", status_kota)
                    .putExtra("nik", nik)
            );

        }

    }

}
