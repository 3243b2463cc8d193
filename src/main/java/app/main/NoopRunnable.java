/*
 * Holds an activity and a context; run does nothing, so executing it has no effect.
 */
package app.main;

import android.content.Context;

public final class NoopRunnable implements Runnable {
    public final MainActivity activity;
    public final Context context;

    public NoopRunnable(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
