/*
 * Takes the registrant's email, checks its format against General.EMAIL_PATTERN, and then asks
 * DataDiriDao whether the address is already registered, showing a loading dialog meanwhile. The
 * answer is handled by setResultEmail or setResultEmailGagal, and both close the dialog. An
 * unregistered address moves the flow on to DomisisiActivity. The email field holds the trimmed
 * input between the request and the answer, and that is the value forwarded.
 */
package com.calletix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calletix.constant.General;
import com.calletix.dao.DataDiriDao;

import dmax.dialog.SpotsDialog;

public class EmailActivity extends AppCompatActivity {

    private EditText etEmail;
    private Button btnSelanjutnya;
    private TextView tvError;
    private String email;
    private SpotsDialog spotsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);

        etEmail = findViewById(R.id.et_email);
        tvError = findViewById(R.id.tv_error);
        btnSelanjutnya = findViewById(R.id.btn_selanjutnya);

        spotsDialog = (SpotsDialog) new SpotsDialog.Builder()
                .setContext(this)
                .setTheme(R.style.LoadingDialog)
                .build();

        btnSelanjutnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validasiData();

            }
        });

    }

    public void validasiData() {

        // Trimmed so that surrounding spaces neither pass the empty check nor affect the pattern
        // match.
        email = etEmail.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            etEmail.setError(getString(R.string.txt_email_kosong));
            etEmail.requestFocus();

        } else if (email.matches(General.EMAIL_PATTERN)) {
            // Only a pattern match reaches the network check; an empty field is flagged on the
            // field itself instead of in tvError.
            loadEmail(email);

        } else {

            // The format error stays visible until a later check result hides or replaces it.
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("Email yang anda masukkan tidak sesuai!");

        }

    }

    public void loadEmail(String email) {
        // The dialog stays up until one of the two result methods cancels it.
        spotsDialog.show();
        DataDiriDao.getEmail(EmailActivity.this, email);
    }

    /**
     * Receives the DAO's answer and closes the dialog on both outcomes. When the address is
     * registered, tvError says so.
     */
    public void setResultEmail(boolean isEmailTerdaftar) {

        spotsDialog.cancel();

        if(isEmailTerdaftar) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("Email sudah terdaftar!");
        } else {
            tvError.setVisibility(View.GONE);
            EmailActivity.this.startActivity(
                    new Intent(EmailActivity.this, DomisisiActivity.class)
                            .putExtra("email", email));
        }

    }

    /**
     * The DAO could not check the address; the dialog closes and the user can try again.
     */
    public void setResultEmailGagal() {
        spotsDialog.cancel();
        tvError.setVisibility(View.VISIBLE);
        tvError.setText("Email gagal diperiksa, coba lagi!");
    }

}
