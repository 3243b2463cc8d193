package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Context helpers: colours by resource id, and a launcher that starts activities with options.
 */
public final class ContextUtils {

    public static final Object lock = new Object();

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static final class Launcher {
        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
