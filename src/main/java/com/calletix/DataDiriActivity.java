/*
 * Collects a registrant's personal details and forwards them to UsernameActivity, together with
 * the email, domicile status and NIK received from NikActivity. Religion and marital status come
 * from fixed lists. Province, regency, district and village come from DaerahIndonesiaDao in a
 * cascade: loadProvinsi asks for provinces, each setResultLoad* method fills one spinner with
 * parallel id and name lists, and a selection there requests the next level down. The selected
 * ids, agama and status_kawin are kept in fields, and validasiData reads them when the button is
 * pressed. The loading dialog opened before the province request closes only when a village list
 * arrives.
 */
package com.calletix;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calletix.dao.DaerahIndonesiaDao;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DataDiriActivity extends AppCompatActivity {

    private Button btnSelanjutnya;
    private EditText etTanggalLahir, etAlamat, etNama, etKodePos, etTempatLahir, etNoTelp;
    private JustifiedTextView jftvData;
    private RadioGroup rgJenisKelamin;
    private RadioButton rbLaki2, rbPerempuan, radioButton;
    private Spinner spAgama, spStatusKawin, spProv, spKab, spKec, spKel;
    private SpotsDialog spotsDialog;
    private RadioGroup rgJekelChecked;
    /**
     * Carried over from the incoming intent and passed on unchanged to UsernameActivity.
     */
    private String email, nik, status_kota;
    /**
     * Each of these is set only by its spinner listener, except no_telp, which validasiData sets.
     * Each stays null until its spinner has reported a selection, and it is sent as an extra in
     * whatever state it is in.
     */
    private String id_prov, id_kab, id_kec, id_kel, agama, status_kawin, no_telp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_diri);

        spProv              = findViewById(R.id.sp_provinsi);
        spKab               = findViewById(R.id.sp_kab_kota);
        spKec               = findViewById(R.id.sp_kecamatan);
        spKel               = findViewById(R.id.sp_kelurahan);
        spAgama             = findViewById(R.id.sp_agama);
        spStatusKawin       = findViewById(R.id.sp_status_kawin);
        // rgJekelChecked and rgJenisKelamin are bound to the same view id; only rgJenisKelamin is
        // read, in the button handler.
        rgJekelChecked      = findViewById(R.id.rg_jenis_kelamin);
        rbLaki2             = findViewById(R.id.rb_laki_laki);
        rbPerempuan         = findViewById(R.id.rb_perempuan);
        etTanggalLahir      = findViewById(R.id.et_tanggal_lahir);
        jftvData            = findViewById(R.id.jftv_data);
        etAlamat            = findViewById(R.id.et_alamat);
        etNama              = findViewById(R.id.et_nama_lengkap);
        etKodePos           = findViewById(R.id.et_kode_pos);
        etTempatLahir       = findViewById(R.id.et_tempat_lahir);
        etNoTelp            = findViewById(R.id.et_no_telp);
        btnSelanjutnya      = findViewById(R.id.btn_selanjutnya);
        rgJenisKelamin      = findViewById(R.id.rg_jenis_kelamin);

        // Built once and reused for the whole cascade: it is shown by loadProvinsi and cancelled
        // only in setResultLoadKelurahan.
        spotsDialog         = (SpotsDialog) new SpotsDialog.Builder()
                .setContext(this)
                .setTheme(R.style.LoadingDialog)
                .build();

        // The extras come from NikActivity as email, status_kota and nik. Without a bundle all
        // three stay null and are still forwarded.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            email = (String) bundle.get("email");
            status_kota = (String) bundle.get("status_kota");
            nik = (String) bundle.get("nik");

            Log.e(getClass().getName(), "onCreate bundle : status kota => " + status_kota);

        }

        // Starts the asynchronous region cascade first; the two static spinners below are filled
        // directly.
        loadProvinsi();
        addItemsOnSpinnerAgama();
        addItemsOnSpinnerStatus();

        etTanggalLahir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalender();
            }
        });

        btnSelanjutnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value forwarded as jenis_kelamin is the visible label of the checked button,
                // not its id.
                int selectedId = rgJenisKelamin.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioButton = findViewById(selectedId);
                String jenisKelamin = radioButton.getText().toString();

                validasiData(jenisKelamin);

            }
        });

    }

    /**
     * Checks the six text fields in a fixed order and stops at the first empty one, marking it
     * with an error and giving it focus. Only when all six hold text does it start
     * UsernameActivity. For example, if nama is filled and tempatLahir is blank, only the
     * birthplace error appears and the later fields are not checked. The spinner values are not
     * checked here.
     */
    public void validasiData(String jenisKelamin) {

        try {

            String nama           = etNama.getText().toString();
            String tempatLahir    = etTempatLahir.getText().toString();
            String tanggalLahir   = etTanggalLahir.getText().toString();
            String alamat         = etAlamat.getText().toString();
            String kodePos        = etKodePos.getText().toString();
            // no_telp is a field rather than a local, so each press overwrites it with the current
            // text.
            no_telp        = etNoTelp.getText().toString();

            if (TextUtils.isEmpty(nama)) {
                etNama.setError(getString(R.string.txt_nama_kosong));
                etNama.requestFocus();
            } else if (TextUtils.isEmpty(tempatLahir)) {
                etTempatLahir.setError(getString(R.string.txt_tempat_lahir_kosong));
                etTempatLahir.requestFocus();
            } else if (TextUtils.isEmpty(tanggalLahir)) {
                etTanggalLahir.setError(getString(R.string.txt_tanggal_lahir_kosong));
                etTanggalLahir.requestFocus();
            } else if (TextUtils.isEmpty(alamat)) {
                etAlamat.setError(getString(R.string.txt_alamat_kosong));
                etAlamat.requestFocus();
            } else if (TextUtils.isEmpty(kodePos)) {
                etKodePos.setError(getString(R.string.txt_kode_pos_kosong));
                etKodePos.requestFocus();
            } else if (TextUtils.isEmpty(no_telp)) {
                etNoTelp.setError(getString(R.string.txt_no_telp_kosong));
                etNoTelp.requestFocus();
            } else {

                Log.e(getClass().getName(), "ELSE ");

                // These extra keys are the names the next screen reads. The region ids go out as
                // no_kel, no_kec, no_kab and no_prop, and marital status goes out as stat_kwn.
                Intent intent = new Intent(DataDiriActivity.this, UsernameActivity.class);
                intent.putExtra("nik", nik);
                intent.putExtra("nama", nama);
                intent.putExtra("jenis_kelamin", jenisKelamin);
                intent.putExtra("tempat_lahir", tempatLahir);
                intent.putExtra("tanggal_lahir", tanggalLahir);
                intent.putExtra("alamat", alamat);
                intent.putExtra("email", email);
                intent.putExtra("status_kota", status_kota);
                intent.putExtra("kode_pos", kodePos);
                intent.putExtra("no_kel", id_kel);
                intent.putExtra("no_kec", id_kec);
                intent.putExtra("no_kab", id_kab);
                intent.putExtra("no_prop", id_prov);
                intent.putExtra("no_telp", no_telp);
                intent.putExtra("agama", agama);
                intent.putExtra("stat_kwn", status_kawin);
                startActivity(intent);

            }

        } catch (Exception e) {

            // Any exception while reading the fields or launching the next screen is logged and
            // swallowed, leaving the user on this screen.
            Log.e(getClass().getName(), "validasiData catch START");
            e.printStackTrace();

        }

    }

    /**
     * Opens a date picker preset to today's date and writes the chosen date into etTanggalLahir as
     * dd-MM-yyyy text. That text is what validasiData checks for emptiness and forwards as
     * tanggal_lahir.
     */
    public void showCalender(){

        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(DataDiriActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                Calendar newCal = Calendar.getInstance();
                // DatePicker reports a zero-based month, which is also what Calendar.set expects,
                // so the value is passed through unchanged. For example, 5 March 2000 arrives as
                // (2000, 2, 5) and is written as 05-03-2000.
                newCal.set(i, i1, i2);
                // Locale.US keeps the formatted digits ASCII whatever the device locale is.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Log.e(getClass().getName(), "date => "+simpleDateFormat.format(newCal.getTime()));
                etTanggalLahir.setText(simpleDateFormat.format(newCal.getTime()));

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();

    }

    /**
     * Fills the religion spinner from a fixed list of six entries. The stored agama is the
     * selected item's text, not its position.
     */
    public void addItemsOnSpinnerAgama() {

        List<String> list = new ArrayList<>();
        list.add("Islam");
        list.add("Protestan");
        list.add("Katolik");
        list.add("Hindu");
        list.add("Buddha");
        list.add("Konghucu");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAgama.setAdapter(dataAdapter);
        spAgama.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Android reports the initial selection once the adapter is laid out, so agama
            // normally holds the first entry even if the user never opens the list. Child 0 is the
            // displayed simple_spinner_item TextView, and it is restyled to black 14 sp text on
            // every selection.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK); //Change selected text color
                ((TextView) parent.getChildAt(0)).setTextSize(14);
                agama = spAgama.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Follows the same pattern as the religion spinner, with two entries, and stores the chosen
     * text in status_kawin.
     */
    public void addItemsOnSpinnerStatus() {

        List<String> list = new ArrayList<>();
        list.add("Kawin");
        list.add("Belum Kawin");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(DataDiriActivity.this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spStatusKawin.setAdapter(dataAdapter);
        spStatusKawin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK); //Change selected text color
                ((TextView) parent.getChildAt(0)).setTextSize(14);
                status_kawin = spStatusKawin.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows the loading dialog, then passes this activity to the DAO for the province lookup; the
     * province list is applied by setResultLoadProvinsi.
     */
    public void loadProvinsi() {
        spotsDialog.show();
        DaerahIndonesiaDao.getProvinsi(getApplicationContext(), DataDiriActivity.this);
    }

    /**
     * valueId and valueNamaProv are parallel lists: the adapter shows the names, and the selected
     * position indexes the id list. For example, choosing position 3 sets id_prov to
     * valueId.get(3). Both lists need the same order and length for each name to map to its own
     * id.
     */
    public void setResultLoadProvinsi(
            final List<String> valueId, final List<String> valueNamaProv) {

        Log.e(getClass().getName(), "LIST => " + valueNamaProv.size());

        final ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<>(DataDiriActivity.this, android.R.layout.simple_spinner_item, valueNamaProv);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProv.setAdapter(dataAdapter);
        spProv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                id_prov = valueId.get(position);
                String namaProv = valueNamaProv.get(position);

                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK); //Change selected text color
                ((TextView) parent.getChildAt(0)).setTextSize(14);
                // Every province selection requests that province's regencies, including the
                // automatic first one. The regency result replaces the spKab adapter, and its own
                // first selection continues the cascade down to district and village.
                loadKabupaten(id_prov);

                Log.e(getClass().getName(), "nama provinsi => "+namaProv);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Passes the province id and this activity to the DAO; the regency list is applied by
     * setResultLoadKabupaten.
     */
    public void loadKabupaten(String idProv) {

        Log.e(getClass().getName(), "loadKabupaten START");
        Log.e(getClass().getName(), "loadKabupaten ID_PROV => " + idProv);

        DaerahIndonesiaDao.getKabupaten(idProv, getApplicationContext(), DataDiriActivity.this);

        Log.e(getClass().getName(), "loadKabupaten END");

    }

    /**
     * Uses the same parallel-list contract as the province spinner. Setting a new adapter replaces
     * whatever regencies were shown before, and the next selection sets id_kab and requests that
     * regency's districts.
     */
    public void setResultLoadKabupaten(
            final List<String> valueId, final List<String> valueNamaKab) {

        spKab.setEnabled(true);

        final ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<>(DataDiriActivity.this, android.R.layout.simple_spinner_item, valueNamaKab);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spKab.setAdapter(dataAdapter);
        spKab.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                id_kab = valueId.get(position);
                String namaKab = valueNamaKab.get(position);

                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK); //Change selected text color
                ((TextView) parent.getChildAt(0)).setTextSize(14);
                loadKecamatan(id_kab);
                Log.e(getClass().getName(), "nama kabupaten => "+valueNamaKab.toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Passes the regency id and this activity to the DAO; the district list is applied by
     * setResultLoadKecamatan.
     */
    public void loadKecamatan(String idKab) {

        Log.e(getClass().getName(), "loadKabupaten START");
        Log.e(getClass().getName(), "loadKabupaten ID_PROV => " + idKab);

        DaerahIndonesiaDao.getKecamatan(idKab, getApplicationContext(), DataDiriActivity.this);

        Log.e(getClass().getName(), "loadKabupaten END");

    }

    /**
     * Fills spKec with the districts of the chosen regency, using parallel id and name lists. A
     * selection sets id_kec and requests villages, and until then id_kec keeps the value from the
     * previous district list.
     */
    public void setResultLoadKecamatan(
            final List<String> valueId, final List<String> valueNamaKec) {

        spKab.setEnabled(true);

        final ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<>(DataDiriActivity.this, android.R.layout.simple_spinner_item, valueNamaKec);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spKec.setAdapter(dataAdapter);
        spKec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                id_kec = valueId.get(position);
                String namaKec = valueNamaKec.get(position);

                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK); //Change selected text color
                ((TextView) parent.getChildAt(0)).setTextSize(14);
                loadKelurahan(id_kec);

                Log.e(getClass().getName(), "nama kecamatan => "+valueNamaKec.toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Passes the district id and this activity to the DAO; the village list is applied by
     * setResultLoadKelurahan.
     */
    public void loadKelurahan(String idKec) {

        Log.e(getClass().getName(), "loadKabupaten START");
        Log.e(getClass().getName(), "loadKabupaten ID_PROV => " + idKec);

        DaerahIndonesiaDao.getKelurahan(idKec, getApplicationContext(), DataDiriActivity.this);

        Log.e(getClass().getName(), "loadKabupaten END");

    }

    /**
     * This is the last level of the cascade, so it closes the loading dialog; the dialog opened in
     * loadProvinsi therefore stays up until a village list arrives. Selecting a village only
     * records id_kel by position in valueId, and nothing further is requested.
     */
    public void setResultLoadKelurahan(
            final List<String> valueId, final List<String> valueNamaKel) {

        spotsDialog.cancel();
        spKel.setEnabled(true);

        final ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<>(DataDiriActivity.this, android.R.layout.simple_spinner_item, valueNamaKel);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spKel.setAdapter(dataAdapter);
        spKel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                id_kel = valueId.get(position);
                String namaKel = valueNamaKel.get(position);

                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK); //Change selected text color
                ((TextView) parent.getChildAt(0)).setTextSize(14);
                Log.e(getClass().getName(), "nama kelurahan => "+valueNamaKel.toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

}
