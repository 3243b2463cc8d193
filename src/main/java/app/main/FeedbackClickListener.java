/*
 * Dialog click handler that sends the feedback email for the context it was built with, whichever
 * button was pressed.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;

public final class FeedbackClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public FeedbackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConversionUtils.sendFeedbackEmail(context);
    }

}
