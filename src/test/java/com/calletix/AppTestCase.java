package com.calletix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calletix.tools.SharedPrefManager;
import com.calletix.utils.VolleySingleton;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import stub.StubServer;

/**
 * Runs the app in Robolectric against the stub server in stubs/, which the calletix.server
 * setting points every base address at. One server serves the whole run; each test starts with
 * fresh app singletons, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (System.getProperty("calletix.server") == null) {
            server = StubServer.start(0);
            System.setProperty("calletix.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    @Before
    public void freshSingletons() throws Exception {
        for (Class<?> singleton : new Class<?>[] {SharedPrefManager.class, VolleySingleton.class}) {
            Field instance = singleton.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Android installs the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    protected interface Check {
        void run() throws Exception;
    }

    /** Runs the check with the stub server stopped, then starts it again on the same port. */
    protected static void withServerDown(Check check) throws Exception {
        int port = server.getAddress().getPort();
        server.stop(0);
        try {
            check.run();
        } finally {
            server = StubServer.start(port);
        }
    }

    /** Runs the check with the stub server's port answering every request with the given status and body. */
    protected static void withServerAnswering(int status, String body, Check check) throws Exception {
        withServerAnswering(status, body, new CountDownLatch(0), check);
    }

    /** As above, with each answer held back until the check opens the gate. */
    protected static void withServerAnswering(int status, String body, CountDownLatch gate, Check check)
            throws Exception {
        int port = server.getAddress().getPort();
        withServerDown(() -> {
            HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            other.createContext("/", exchange -> {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            other.start();
            try {
                check.run();
            } finally {
                other.stop(0);
            }
        });
    }

    /** Lets the main looper run until the condition holds, as answers arrive from the stub server. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in time");
    }

    /** Lets answers already on their way arrive, then runs what they posted to the main looper. */
    protected static void settle() throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen created, started and resumed, as the launcher or a caller's intent opens it. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The dashboard with the bottom navigation moved to the given item. */
    protected static Dashboard2Activity dashboardAt(int item) {
        Dashboard2Activity activity = open(Dashboard2Activity.class, null);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
