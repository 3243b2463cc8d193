package app.main;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Ignores which button was pressed; any click opens the store through ConversionUtils.openPlayStore.
 */
public final class StoreListener implements DialogInterface.OnClickListener {

    public final Context context;

    public StoreListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConversionUtils.openPlayStore(context);
    }
}
