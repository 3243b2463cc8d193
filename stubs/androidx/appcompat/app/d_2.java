// Stand-in for androidx.appcompat.app.AlertDialog as the rate dialog calls it (relocated name d_2,
// builder d_2.a_2 with its parameters in field do_): the dialog is a framework
// android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class d_2 extends android.app.AlertDialog {

    protected d_2(Context context) {
        super(context);
    }

    /** The builder's parameters. */
    public static class Params {
        /** Title. */
        public CharSequence do__7;
        /** Icon resource id (0 = none). */
        public int do__10;
        /** Message. */
        public CharSequence if__3;
        /** Negative button text and listener. */
        public CharSequence try_;
        public DialogInterface.OnClickListener for_;
        /** Positive button text and listener, set by a_2.for_. */
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public boolean do__12 = true;
    }

    public static class a_2 {

        public final Params do_ = new Params();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Sets the positive button. */
        public a_2 for_(CharSequence text, DialogInterface.OnClickListener listener) {
            do_.positiveText = text;
            do_.positiveListener = listener;
            return this;
        }

        /** Creates the dialog from the parameters. */
        public d_2 do_() {
            d_2 dialog = new d_2(context);
            dialog.setTitle(do_.do__7);
            if (do_.do__10 != 0) {
                dialog.setIcon(do_.do__10);
            }
            dialog.setMessage(do_.if__3);
            if (do_.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, do_.positiveText, do_.positiveListener);
            }
            if (do_.try_ != null) {
                dialog.setButton(BUTTON_NEGATIVE, do_.try_, do_.for_);
            }
            dialog.setCancelable(do_.do__12);
            return dialog;
        }
    }
}
