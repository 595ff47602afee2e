/*
 * Drives Dashboard2Activity and one web screen in Robolectric against the stub server. It checks
 * where each tile leads, whether the bottom navigation labels contrast with the bar, the events
 * strip and slider filled from server answers, the slider's timer thread across a failed answer
 * and a closed screen, and the web screen's progress bar and back history. Checks that depend on
 * server answers call await, which keeps the main looper running until the answer has been
 * applied. Failure cases use withServerAnswering to put a server with a fixed status and body on
 * the same port.
 */
package com.calletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calletix.event.view.ui.eventlist.EventListFragment;
import com.calletix.fragment.DashboarAktifFragment;
import com.calletix.laksamana.LaksamanaHomeActivity;
import com.calletix.menu.view.ui.MenuActivity;
import com.calletix.ui.DetailEventPesonaSiakActivity;
import com.calletix.ui.PesonaSiakEventVM;
import com.calletix.webview.BeritaActivity;
import com.calletix.webview.DokumentasiHukumActivity;
import com.calletix.webview.InformasiPublikActivity;
import com.calletix.webview.PelayananKecamatanActivity;
import com.calletix.webview.PengaduanHubunganIndustriActivity;
import com.calletix.webview.PerizinanTerpaduActivity;
import com.calletix.webview.PesonaSiakActivity;
import com.calletix.webview.PortalActivity;
import com.calletix.webview.RadioActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.CountDownLatch;

public class DashboardTest extends AppTestCase {

    /**
     * Reads, through the Robolectric shadow, which drawable resource the dot's image was created
     * from, so indicator dots are compared with R.drawable ids rather than pixels.
     */
    private static int drawableOf(View dot) {
        return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
    }

    /** A finger's tap on the RecyclerView at the centre of its child. */
    static void tap(RecyclerView list, int position) {
        // The position is an index among laid-out children, not an adapter position, so it matches
        // the adapter only while the list shows its first item at index 0.
        View child = list.getChildAt(position);
        // Coordinates are relative to the list, as dispatchTouchEvent expects; for example, a
        // child at left 0 with width 200 gives x = 100.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up land on the same point 50 ms apart, so the gesture is read as a tap rather
        // than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tilesOpenTheirScreens() {
        Dashboard2Activity activity = open(Dashboard2Activity.class, null);
        // Each pair holds a tile's view id and the activity class that clicking it must start.
        Object[][] tiles = {
                {R.id.ll_laksamana, LaksamanaHomeActivity.class}, {R.id.ll_berita, BeritaActivity.class},
                {R.id.ll_radio, RadioActivity.class}, {R.id.ll_portal, PortalActivity.class},
                {R.id.ll_informasi, InformasiPublikActivity.class}, {R.id.ll_wisata, PesonaSiakActivity.class},
                {R.id.ll_perizinan, PerizinanTerpaduActivity.class},
                {R.id.ll_dokumentasi, DokumentasiHukumActivity.class},
                {R.id.ll_pengaduan, PengaduanHubunganIndustriActivity.class},
                {R.id.ll_pelayanan, PelayananKecamatanActivity.class}, {R.id.ll_cari, MenuActivity.class}};
        for (Object[] tile : tiles) {
            // click idles the main looper so the start request is recorded, and
            // getNextStartedActivity removes that intent, so each pass sees only its own tile's
            // intent.
            click(activity, (Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The 112 tile must open the dialer with the number filled in, not place the call.
        click(activity, R.id.ll_112);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getDataString());

        // The events link swaps fl_container to the event list. The back press pops the fragment
        // back stack, which runs asynchronously, so the looper is idled before the container is
        // checked.
        click(activity, R.id.tv_event);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof EventListFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof DashboarAktifFragment);
        // A back press on the home fragment must leave the dashboard open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bottomNavigationLabelsReadAgainstTheBar() {
        // The bar's colour is taken from the fill of its MaterialShapeDrawable background; a null
        // fill would leave nothing to measure contrast against.
        BottomNavigationView nav = open(Dashboard2Activity.class, null).findViewById(R.id.bottom_navigation);
        ColorStateList fill = ((MaterialShapeDrawable) nav.getBackground()).getFillColor();
        assertNotNull("the bar has no colour of its own", fill);
        int bar = fill.getDefaultColor();
        int[] colours = new int[4];
        int[] items = {R.id.nav_beranda, R.id.nav_event, R.id.nav_inbox, R.id.nav_keluar};
        for (int i = 0; i < items.length; i++) {
            View item = nav.findViewById(items[i]);
            // Material shows the large label for the selected item and the small label for the
            // rest, so whichever label is visible is the one read.
            TextView label = item.findViewById(R.id.navigation_bar_item_large_label_view);
            if (!shown(label)) {
                label = item.findViewById(R.id.navigation_bar_item_small_label_view);
            }
            colours[i] = label.getCurrentTextColor();
            // calculateContrast gives a ratio from 1 to 21, for example 21 for black on white; 3
            // is the lowest ratio accepted here.
            assertTrue(label.getText() + " can't be read", ColorUtils.calculateContrast(colours[i], bar) >= 3);
        }
        // The first item starts selected, so its colour must differ from the unselected ones, and
        // the unselected items at indexes 1 and 3 must share a colour.
        assertTrue(colours[0] != colours[1]);
        assertEquals(colours[1], colours[3]);
    }

    @Test
    public void eventsStripShowsTheServersEventsAndOpensOne() throws Exception {
        Dashboard2Activity activity = open(Dashboard2Activity.class, null);
        RecyclerView events = activity.findViewById(R.id.rv_event);
        // The check waits for both the three server events and at least two laid-out children, so
        // that getChildAt(1) exists.
        await(() -> events.getAdapter() != null && events.getAdapter().getItemCount() == 3 && events.getChildCount() > 1);
        assertEquals("Siak Serindit Run",
                ((TextView) events.getChildAt(1).findViewById(R.id.tv_nama_event)).getText().toString());
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The home fragment is used as owner so the check reads the view model kept for that
        // fragment; its status is expected to be false once the events have loaded.
        assertEquals(false, new ViewModelProvider(home).get(PesonaSiakEventVM.class).getStatus().getValue());

        tap(events, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailEventPesonaSiakActivity.class.getName(), detail.getComponent().getClassName());
        // Every detail extra travels as a String, including the numeric id.
        assertEquals("2", detail.getStringExtra("id_event"));
        assertEquals("Siak Serindit Run", detail.getStringExtra("nama_event"));
        assertEquals("Tepian Bandar Sungai Jantan", detail.getStringExtra("lokasi_event"));
        assertEquals("2027-01-10 06:00", detail.getStringExtra("waktu_event"));
        assertEquals("run.jpg", detail.getStringExtra("foto"));
    }

    @Test
    public void sliderHasOneDotPerPageAndMarksTheCurrentOne() throws Exception {
        Dashboard2Activity activity = open(Dashboard2Activity.class, null);
        LinearLayout dots = activity.findViewById(R.id.ly_indikator);
        // One dot per slider page, and three pages come from the server answer; only the first dot
        // starts active.
        await(() -> dots.getChildCount() == 3);
        ViewPager2 slider = activity.findViewById(R.id.vp_slider);
        assertEquals(3, slider.getAdapter().getItemCount());
        assertEquals(R.drawable.indicator_active, drawableOf(dots.getChildAt(0)));
        assertEquals(R.drawable.indicator_inactive, drawableOf(dots.getChildAt(1)));

        // The jump is made without smooth scroll, and the asserts follow with no looper idle, so
        // the dots must change within this call.
        slider.setCurrentItem(2, false);
        assertEquals(R.drawable.indicator_inactive, drawableOf(dots.getChildAt(0)));
        assertEquals(R.drawable.indicator_active, drawableOf(dots.getChildAt(2)));
    }

    /**
     * Counts every thread in the JVM whose name starts with "Timer-", the default name
     * java.util.Timer gives its thread, so callers compare against a count taken earlier.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void sliderOutlivesAFailedAnswerAndItsTimerStopsWithTheView() throws Exception {
        // Every request, including the slider request, gets a 500 with an empty body.
        withServerAnswering(500, "", () -> {
            long timers = timerThreads();
            ActivityController<Dashboard2Activity> dashboard = Robolectric.buildActivity(Dashboard2Activity.class).setup();
            // Opening the dashboard must start exactly one new timer thread.
            assertEquals(timers + 1, timerThreads());
            settle();
            assertEquals(0, ((LinearLayout) dashboard.get().findViewById(R.id.ly_indikator)).getChildCount());

            // After destroy, the timer thread ends on its own schedule, so the count is awaited
            // rather than read once.
            dashboard.pause().stop().destroy();
            await(() -> timerThreads() <= timers);
        });
    }

    @Test
    public void sliderAnswerAfterTheDashboardClosedIsLeftAlone() throws Exception {
        // The gate holds the slider answer until the dashboard is destroyed. The test has no
        // assertion of its own and passes as long as settle runs the late answer without throwing.
        CountDownLatch gate = new CountDownLatch(1);
        withServerAnswering(200, "[{\"image_url\":\"slide.jpg\"}]", gate, () -> {
            Robolectric.buildActivity(Dashboard2Activity.class).setup().pause().stop().destroy();
            gate.countDown();
            settle();
        });
    }

    @Test
    public void webScreenLoadsItsSiteAndBackWalksItsHistory() {
        Activity berita = open(BeritaActivity.class, null);
        assertEquals("BERITA SIAK", ((Toolbar) berita.findViewById(R.id.toolbar)).getTitle().toString());
        WebView web = berita.findViewById(R.id.wv_berita);
        ShadowWebView shadow = shadowOf(web);
        // The shadow does not record history on load, so entries are pushed by hand to give the
        // back checks a history to walk.
        assertEquals("https://news.portal.example/", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());

        ProgressBar loading = berita.findViewById(R.id.pb_loading);
        // Progress below 100 shows the bar at that value, and 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertTrue(shown(loading));
        assertEquals(40, loading.getProgress());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(shown(loading));

        // Returning true means the WebView loads the link itself instead of handing it to another
        // app.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://news.portal.example/berita/1"));
        assertEquals("https://news.portal.example/berita/1", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        // With two entries, the first back press goes back in the page history once, and the
        // second, with no earlier entry left, finishes the screen.
        berita.onBackPressed();
        assertFalse(berita.isFinishing());
        assertEquals(1, shadow.getGoBackInvocations());
        berita.onBackPressed();
        assertTrue(berita.isFinishing());
    }
}
