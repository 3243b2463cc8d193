/*
 * Stand-in for the support library's alert dialog (v7), over the framework AlertDialog.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;

public final class b {

    /** The dialog builder. */
    public static final class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** Sets the title. */
        public a_2 a(int title) {
            builder.setTitle(title);
            return this;
        }

        /** Sets the message. */
        public a_2 b(int message) {
            builder.setMessage(message);
            return this;
        }

        /** Sets whether the dialog can be cancelled. */
        public a_2 a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            return builder.create();
        }

        /** Creates and shows the dialog. */
        public AlertDialog b() {
            return builder.show();
        }
    }
}
