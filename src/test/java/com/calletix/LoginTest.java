/*
 * Drives the login screen through Robolectric against the stub server: it fills and submits the
 * form, then checks which screen starts next and what SharedPrefManager holds. The tests cover a
 * good login, an empty or wrong password, a saved login that skips the form, logging out from the
 * dashboard, and failed requests. Each test starts from the fresh singletons AppTestCase sets up.
 */
package com.calletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.calletix.model.DataDiriModel;
import com.calletix.tools.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    /**
     * AppTestCase clears mInstance before each test, so the first call in a test builds a new
     * manager on the test application.
     */
    private static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens a new login screen, fills both fields and taps login; click only idles the main
     * looper, so callers must still await the server's answer.
     */
    private static LoginActivity login(String email, String password) {
        LoginActivity activity = open(LoginActivity.class, null);
        type(activity, R.id.et_email, email);
        type(activity, R.id.et_password, password);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void registeredUserLogsInAndIsSaved() throws Exception {
        // The field takes an email here, and "warga" as a username in the other tests; the stub
        // server's answer decides the saved username "warga", name "Warga Contoh" and id "1".
        LoginActivity activity = login("warga@siak.example", "rahasia");
        assertEquals(Dashboard2Activity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(prefs().isLoggedIn());
        assertEquals("warga", prefs().getDataDiriUser().getUsername());
        assertEquals("Warga Contoh", prefs().getDataDiriUser().getNama());
        assertEquals("1", prefs().getIdUser());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        // An empty password is refused on the screen itself, with the txt_password_kosong text as
        // the field's error and no request sent.
        LoginActivity empty = login("warga", "");
        assertEquals(empty.getString(R.string.txt_password_kosong),
                ((EditText) empty.findViewById(R.id.et_password)).getError().toString());

        LoginActivity activity = login("warga", "salah");
        // The wrong password must leave the form open, start no screen and save no login.
        await(() -> "Username/email atau password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs().isLoggedIn());
    }

    @Test
    public void savedLoginSkipsTheForm() {
        // The login screen checks the saved data as it is created, so the dashboard intent is
        // already recorded after setup and no await is needed.
        prefs().saveDataDiriUser(new DataDiriModel("1", "Warga", "Laki-laki", "Siak", "01-01-1990",
                "Jl. Sultan", "warga", "rahasia", "warga@siak.example"));
        LoginActivity activity = open(LoginActivity.class, null);
        assertEquals(Dashboard2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keluarLogsOut() {
        prefs().saveDataDiriUser(new DataDiriModel("1", "Warga", "Laki-laki", "Siak", "01-01-1990",
                "Jl. Sultan", "warga", "rahasia", "warga@siak.example"));
        // Picking nav_keluar must start the login screen, finish the dashboard, clear the
        // logged-in flag and drop the saved password.
        Dashboard2Activity dashboard = dashboardAt(R.id.nav_keluar);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        assertFalse(prefs().isLoggedIn());
        assertNull(prefs().getDataDiriUser().getPassword());
    }

    @Test
    public void failedLoginIsToldAndKeepsTheForm() throws Exception {
        // With nothing listening, the failed request must close the loading dialog and show the
        // failure toast.
        withServerDown(() -> {
            LoginActivity activity = login("warga", "rahasia");
            await(() -> "Login gagal, coba lagi".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        });
        // Clears the last toast so the next await cannot pass on the toast from the first case.
        ShadowToast.reset();
        // A 200 answer whose body is HTML and not the expected data must take the same failure
        // path as a stopped server.
        withServerAnswering(200, "<html>Sedang perbaikan</html>", () -> {
            login("warga", "rahasia");
            await(() -> "Login gagal, coba lagi".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(prefs().isLoggedIn());
    }
}
