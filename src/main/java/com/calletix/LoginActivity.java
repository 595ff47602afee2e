/*
 * Runs the login screen. On start it asks SharedPrefManager whether a login is stored and, if so,
 * opens the dashboard without setting a layout. Otherwise validasiData checks that both fields are
 * filled, shows the SpotsDialog and passes the credentials to LoginDao. LoginDao answers later
 * through setResultLogin, which closes the dialog and either opens Dashboard2Activity or shows the
 * message.
 */
package com.calletix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calletix.dao.LoginDao;
import com.calletix.tools.SharedPrefManager;

import dmax.dialog.SpotsDialog;

/**
 * Launcher screen. A saved login goes straight to the dashboard; otherwise the user logs in with a
 * username or email and a password, or opens the sign-up from EmailActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText etEmail, etPassword;
    private Button btnLogin;
    private TextView tvDaftar;
    private SpotsDialog spotsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The return right after openDashboard means no view below is looked up and no field here
        // is set when the activity leaves this way.
        if (SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
            openDashboard();
            return;
        }

        setContentView(R.layout.activity_login);

        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_login);
        tvDaftar = findViewById(R.id.tv_daftar);

        // The dialog must exist before validasiData can run, since setResultLogin cancels it
        // without checking.
        spotsDialog = (SpotsDialog) new SpotsDialog.Builder()
                .setContext(this)
                .setTheme(R.style.LoadingDialog)
                .build();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validasiData();
            }
        });

        tvDaftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, EmailActivity.class));
            }
        });
    }

    public void validasiData() {

        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        // Fields are checked in order, and only the first empty one gets an error and focus: with
        // both empty, only the email field is marked. Text is not trimmed, so a single space
        // passes the check.
        if (TextUtils.isEmpty(email)) {
            etEmail.setError(getString(R.string.txt_username_kosong));
            etEmail.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            etPassword.setError(getString(R.string.txt_password_kosong));
            etPassword.requestFocus();
        } else {
            spotsDialog.show();
            // LoginActivity.this is passed so LoginDao can report back through setResultLogin.
            LoginDao.loginUser(getApplicationContext(), LoginActivity.this, email, password);
        }

    }

    /**
     * LoginDao's answer: "1" has already saved the user, so the dashboard opens; anything else
     * shows the server's message and keeps the form.
     */
    public void setResultLogin(String success, String message) {

        spotsDialog.cancel();

        // Only the exact string "1" opens the dashboard; values such as "true" or "01" show the
        // message instead.
        if (success.equals("1")) {
            openDashboard();
        } else {
            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * finish keeps the login screen from sitting behind the dashboard on the back stack.
     */
    private void openDashboard() {
        startActivity(new Intent(LoginActivity.this, Dashboard2Activity.class));
        finish();
    }

}
