/*
 * Asks where the registrant lives and passes the label text of the checked radio button to
 * NikActivity as status_kota, along with the email received from EmailActivity.
 */
package com.calletix;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

public class DomisisiActivity extends AppCompatActivity {

    private RadioGroup rgDomisili;
    private RadioButton radioButton, rbLuarSiak, rbSiak;
    private Button btnSelanjutnya;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domisisi);

        rgDomisili      = findViewById(R.id.rg_domisili);
        rbLuarSiak      = findViewById(R.id.rb_luar_kota_siak);
        rbSiak          = findViewById(R.id.rb_kota_siak);
        btnSelanjutnya  = findViewById(R.id.btn_selanjutnya);

        // Only email is read from the extras; without a bundle it stays null and is still
        // forwarded.
        Bundle bundle   = getIntent().getExtras();
        if(bundle != null) {
            email       = (String) bundle.get("email");
        }

        btnSelanjutnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no button is checked, the group returns -1, findViewById yields null, and
                // reading its text throws. The catch prints the trace and the screen stays as it
                // is.
                try {

                    // get selected radio button from radioGroup
                    int selectedId = rgDomisili.getCheckedRadioButtonId();

                    // find the radiobutton by returned id
                    radioButton = findViewById(selectedId);

                    // The visible label, not a button id, becomes status_kota, which the later
                    // screens forward unchanged.
                    String status_kota = radioButton.getText().toString();

                    Log.e(getClass().getName(), "btnSelanjutnya : status kota => "+status_kota);

                    DomisisiActivity.this.startActivity(
                            new Intent(DomisisiActivity.this, NikActivity.class)
                                    .putExtra("email", email)
                                    .putExtra("status_kota", status_kota));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

}
