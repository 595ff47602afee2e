/*
 * Stand-in for dmax.dialog.SpotsDialog (no registry serves a version with its Builder): a plain
 * loading dialog with a message in place of the animated spots. Only the members the app calls.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog extends AlertDialog {

    private SpotsDialog(Context context, int theme) {
        super(context, theme);
        setMessage("Memuat...");
        setCancelable(false);
    }

    public static class Builder {
        private Context context;
        private int themeId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTheme(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, themeId);
        }
    }
}
