/*
 * Starts the stub server on the port given as the first argument, or 0 when none is given, and
 * publishes its address in the calletix.server system property. It then runs the nested Host class
 * through JUnit so that Robolectric can open the app's launcher activity and print every visible
 * text on that screen. Stack traces of any failures are printed, and the process exit status
 * reports whether the run succeeded.
 */
package com.calletix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * The start command (README): starts the stub server, points the app at it through the
 * calletix.server setting, launches the manifest's launcher activity in Robolectric, the host
 * here, and prints the texts of the screen it shows. JUnit is only Robolectric's way in.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        // A non-numeric first argument makes Integer.parseInt throw before anything starts.
        HttpServer server = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        // The port is read back from the running server rather than taken from args, so a
        // requested 0 still publishes a usable address; it is set before the JUnit run so the
        // launched app already sees it.
        System.setProperty("calletix.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Result result = JUnitCore.runClasses(Host.class);
        // Failures are only printed here, never rethrown, so the exit code below is the sole
        // signal to the shell.
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void launch() throws Exception {
            Robolectric.setupContentProvider(PicassoProvider.class);
            // getLaunchIntentForPackage returns null when the manifest declares no launcher
            // activity, which would end the run with a NullPointerException on the next statement.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher class is resolved by name at run time, and asSubclass throws
            // ClassCastException if it is not an Activity; setup() takes it through create, start
            // and resume.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        }

        /**
         * A depth-first walk over the view tree; a view that is not VISIBLE is returned from
         * before its children, so a hidden layout hides its whole subtree.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // EditText is a TextView, so it must be tested first; it prints as "[hint] text" even
            // when empty, while other TextViews print only when they hold text.
            if (view instanceof EditText) {
                System.out.println("[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
