/*
 * Confirms a finished registration by showing the email from the incoming intent; its button opens
 * LoginActivity.
 */
package com.calletix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class RegistrasiSuksesActivity extends AppCompatActivity {

    private TextView tvEmail;
    private Button btnSelanjutnya;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrasi_sukses);

        tvEmail = findViewById(R.id.tv_email);
        btnSelanjutnya = findViewById(R.id.btn_selanjutnya);

        initToolbar();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = (String) bundle.get("email");
        }

        // Shows whatever email extra arrived, with nothing filled in if none did.
        tvEmail.setText(email);

        btnSelanjutnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts LoginActivity; this screen is not finished, so it stays on the back
                // stack.
                Intent intent = new Intent(RegistrasiSuksesActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Installs toolbar_1 as the action bar before the title is set, so getSupportActionBar returns
     * that toolbar. The app name is shown upper-cased in the device's default locale.
     */
    private void initToolbar() {

        Toolbar toolbar1 = findViewById(R.id.toolbar_1);
        setSupportActionBar(toolbar1);

        getSupportActionBar().setTitle(getString(R.string.app_name).toUpperCase());

    }

}
