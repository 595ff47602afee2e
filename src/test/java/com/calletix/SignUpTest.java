/*
 * Walks the sign-up screens against the stub server: email check, domicile, NIK, personal data
 * with region spinners, username and password, the success screen, then a login with the new
 * account. Robolectric records started intents without launching them, so each screen is opened by
 * hand from the intent the one before started, and the extras are checked on the way. The other
 * tests show a step stopping at its first invalid field, and the email and save steps failing when
 * the server is down or answers with HTML.
 */
package com.calletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTestCase {

    /**
     * Opens a new email screen, types the address and taps next; any server answer arrives later.
     */
    private static EmailActivity emailScreen(String email) {
        EmailActivity activity = open(EmailActivity.class, null);
        type(activity, R.id.et_email, email);
        click(activity, R.id.btn_selanjutnya);
        return activity;
    }

    @Test
    public void emailCheckReachesTheStubServer() throws Exception {
        EmailActivity unknown = emailScreen(" orang.baru@Mail.Siak-Kab.example ");
        Intent next = nextStarted(unknown);
        assertEquals(DomisisiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("orang.baru@Mail.Siak-Kab.example", next.getStringExtra("email"));

        // The same screen is used twice: first a malformed address refused on the spot, then one
        // the stub server already has, which must show "Email sudah terdaftar!" and start nothing.
        EmailActivity registered = emailScreen("bukan-email");
        type(registered, R.id.et_email, "warga@siak.example");
        click(registered, R.id.btn_selanjutnya);
        await(() -> "Email sudah terdaftar!".equals(text(registered, R.id.tv_error)));
        assertNull(shadowOf(registered).getNextStartedActivity());
    }

    @Test
    public void failedEmailCheckIsToldAndStays() throws Exception {
        // With nothing listening, tv_error must show the failure text, the loading dialog must
        // close and no screen may start.
        withServerDown(() -> {
            EmailActivity activity = emailScreen("orang.baru@siak.example");
            await(() -> "Email gagal diperiksa, coba lagi!".equals(text(activity, R.id.tv_error)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        });
        // A 200 answer with an HTML body must give the same failure text as a stopped server.
        withServerAnswering(200, "<html>Sedang perbaikan</html>", () -> {
            EmailActivity activity = emailScreen("orang.baru@siak.example");
            await(() -> "Email gagal diperiksa, coba lagi!".equals(text(activity, R.id.tv_error)));

            // the region lists get the same page
            open(DataDiriActivity.class, new Intent());
            // Lets the region list requests of DataDiriActivity get the HTML answer and runs their
            // callbacks while this server still answers; the check only needs them not to throw.
            settle();
        });
    }

    @Test
    public void emailIsCheckedBeforeAsking() {
        // An empty address sets the txt_email_kosong error on the field; a malformed one fills
        // tv_error instead; neither sends a request.
        EmailActivity empty = emailScreen("");
        assertEquals(empty.getString(R.string.txt_email_kosong),
                ((EditText) empty.findViewById(R.id.et_email)).getError().toString());

        EmailActivity malformed = emailScreen("bukan-email");
        assertEquals("Email yang anda masukkan tidak sesuai!", text(malformed, R.id.tv_error));
        assertNull(shadowOf(malformed).getNextStartedActivity());
    }

    @Test
    public void newUserSignsUpThroughEveryStepAndLogsIn() throws Exception {
        Intent next = nextStarted(emailScreen("rina@siak.example"));

        DomisisiActivity domisili = open(DomisisiActivity.class, next);
        ((RadioButton) domisili.findViewById(R.id.rb_kota_siak)).setChecked(true);
        // Checking rb_kota_siak is what makes the next intent carry status_kota "Kabupaten Siak".
        click(domisili, R.id.btn_selanjutnya);
        next = nextStarted(domisili);
        assertEquals("Kabupaten Siak", next.getStringExtra("status_kota"));

        NikActivity nik = open(NikActivity.class, next);
        // An empty NIK stops the step with the txt_nik_kosong error on the field.
        click(nik, R.id.btn_selanjutnya);
        assertEquals(nik.getString(R.string.txt_nik_kosong),
                ((EditText) nik.findViewById(R.id.et_nik)).getError().toString());
        type(nik, R.id.et_nik, "1408010101950002");
        click(nik, R.id.btn_selanjutnya);
        next = nextStarted(nik);

        DataDiriActivity dataDiri = open(DataDiriActivity.class, next);
        Spinner kecamatan = dataDiri.findViewById(R.id.sp_kecamatan);
        Spinner kelurahan = dataDiri.findViewById(R.id.sp_kelurahan);
        // the first kelurahan list is shown and announced before another kecamatan is picked
        await(() -> "Kampung Dalam".equals(kelurahan.getSelectedItem()) && kelurahan.getChildCount() > 0);
        // The loading dialog must be closed once the first kelurahan list is in.
        assertFalse("the loading dialog closes with the kelurahan", ShadowDialog.getLatestDialog().isShowing());
        // Province and kabupaten come up already selected as Riau and Siak, so only kecamatan and
        // kelurahan are picked.
        assertEquals("Riau", ((Spinner) dataDiri.findViewById(R.id.sp_provinsi)).getSelectedItem());
        assertEquals("Siak", ((Spinner) dataDiri.findViewById(R.id.sp_kab_kota)).getSelectedItem());
        // Picking the second kecamatan reloads the kelurahan list, whose first entry then becomes
        // "Sungai Apit".
        kecamatan.setSelection(1);
        await(() -> "Sungai Apit".equals(kelurahan.getSelectedItem()));

        type(dataDiri, R.id.et_nama_lengkap, "Rina Wati");
        type(dataDiri, R.id.et_tempat_lahir, "Siak");
        // Tapping the date field opens a DatePickerDialog; its month is zero-based, so
        // updateDate(2001, 2, 5) is shown as "05-03-2001", day-month-year.
        click(dataDiri, R.id.et_tanggal_lahir);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05-03-2001", text(dataDiri, R.id.et_tanggal_lahir));
        type(dataDiri, R.id.et_alamat, "Jl. Sultan");
        type(dataDiri, R.id.et_kode_pos, "28773");
        type(dataDiri, R.id.et_no_telp, "0812000000");
        click(dataDiri, R.id.btn_selanjutnya);
        next = nextStarted(dataDiri);
        // No log line may contain the NIK typed above.
        assertFalse("personal data is logged",
                ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("1408010101950002")));
        assertEquals("rina@siak.example", next.getStringExtra("email"));
        assertEquals("Kabupaten Siak", next.getStringExtra("status_kota"));
        assertEquals("1408010101950002", next.getStringExtra("nik"));
        // Gender, religion and marital status were never touched, so "Laki-laki", "Islam" and
        // "Kawin" are the form's first choices; each region code extends its parent's, 14, 1408,
        // 1408020, 1408020001, with no_kec that of the second kecamatan.
        assertEquals("Laki-laki", next.getStringExtra("jenis_kelamin"));
        assertEquals("14", next.getStringExtra("no_prop"));
        assertEquals("1408", next.getStringExtra("no_kab"));
        assertEquals("1408020", next.getStringExtra("no_kec"));
        assertEquals("1408020001", next.getStringExtra("no_kel"));
        assertEquals("Islam", next.getStringExtra("agama"));
        assertEquals("Kawin", next.getStringExtra("stat_kwn"));

        UsernameActivity account = open(UsernameActivity.class, next);
        type(account, R.id.et_username, "rina");
        type(account, R.id.et_password, "rahasia1");
        type(account, R.id.et_confirm_password, "rahasia1");
        click(account, R.id.btn_selanjutnya);
        next = nextStarted(account);
        // The save toast must be shown before the success screen opens.
        assertEquals("Data Berhasil disimpan", ShadowToast.getTextOfLatestToast());

        RegistrasiSuksesActivity sukses = open(RegistrasiSuksesActivity.class, next);
        // The success screen shows the email carried through every step.
        assertEquals("rina@siak.example", text(sukses, R.id.tv_email));
        click(sukses, R.id.btn_selanjutnya);
        // Logging in as "rina" only works if the stub server kept the account just saved in this
        // run.
        LoginActivity login = open(LoginActivity.class, shadowOf(sukses).getNextStartedActivity());
        type(login, R.id.et_email, "rina");
        type(login, R.id.et_password, "rahasia1");
        click(login, R.id.btn_login);
        assertEquals(Dashboard2Activity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void personalDataStopsAtTheFirstEmptyField() {
        // An empty intent opens the screen without the earlier steps' extras.
        DataDiriActivity dataDiri = open(DataDiriActivity.class, new Intent());
        click(dataDiri, R.id.btn_selanjutnya);
        EditText nama = dataDiri.findViewById(R.id.et_nama_lengkap);
        assertEquals(dataDiri.getString(R.string.txt_nama_kosong), nama.getError().toString());

        type(dataDiri, R.id.et_nama_lengkap, "Rina");
        type(dataDiri, R.id.et_tempat_lahir, "Siak");
        type(dataDiri, R.id.et_tanggal_lahir, "05-03-2001");
        type(dataDiri, R.id.et_alamat, "Jl. Sultan");
        // Every field above kode pos is filled, so kode pos is the first empty one: it gets the
        // txt_kode_pos_kosong error and the focus, and no screen starts.
        click(dataDiri, R.id.btn_selanjutnya);
        EditText kodePos = dataDiri.findViewById(R.id.et_kode_pos);
        assertEquals(dataDiri.getString(R.string.txt_kode_pos_kosong), kodePos.getError().toString());
        assertTrue(kodePos.hasFocus());
        assertNull(shadowOf(dataDiri).getNextStartedActivity());
    }

    @Test
    public void takenUsernameIsRefused() throws Exception {
        Intent dataDiri = new Intent();
        // Gives each data extra the value "1", so the screen opens with a full set without passing
        // the earlier steps.
        for (String key : new String[] {"nik", "nama", "jenis_kelamin", "tempat_lahir", "tanggal_lahir",
                "alamat", "status_kota", "agama", "kode_pos", "stat_kwn", "no_telp", "no_kel", "no_kec",
                "no_kab", "no_prop"}) {
            dataDiri.putExtra(key, "1");
        }
        UsernameActivity account = open(UsernameActivity.class, dataDiri.putExtra("email", "lain@siak.example"));
        // An empty username stops the step with the txt_username_kosong error.
        click(account, R.id.btn_selanjutnya);
        assertEquals(account.getString(R.string.txt_username_kosong),
                ((EditText) account.findViewById(R.id.et_username)).getError().toString());

        type(account, R.id.et_username, "warga");
        type(account, R.id.et_password, "x");
        type(account, R.id.et_confirm_password, "y");
        // Different password and confirmation set the txt_password_tidak_sama error on the
        // confirmation field before any request.
        click(account, R.id.btn_selanjutnya);
        assertEquals(account.getString(R.string.txt_password_tidak_sama),
                ((EditText) account.findViewById(R.id.et_confirm_password)).getError().toString());

        type(account, R.id.et_confirm_password, "x");
        // The stub server already has "warga", so the save fails with "Data gagal disimpan" and
        // the screen stays open.
        click(account, R.id.btn_selanjutnya);
        await(() -> "Data gagal disimpan".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(account.isFinishing());
        assertNull(shadowOf(account).getNextStartedActivity());

        // Clears the toast so the next await waits for a new one.
        ShadowToast.reset();
        withServerDown(() -> {
            // A username the server does not have still fails while nothing listens, with the same
            // toast.
            type(account, R.id.et_username, "rina2");
            click(account, R.id.btn_selanjutnya);
            await(() -> "Data gagal disimpan".equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
