// Stand-in for androidx.appcompat.app.AlertDialog (AndroidX AppCompat): its Builder is the
// framework android.app.AlertDialog.Builder, which builds and shows the dialog.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
