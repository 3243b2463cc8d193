/*
 * Stand-in for the relocated piracy-checker library (a licence check). It stays in force: no
 * installer is ever verified here, so every check refuses. Only the members the app calls.
 */
package xyz.unitmeasure.security.piracychecker;

import xyz.unitmeasure.security.piracychecker.callbacks.PiracyCheckerCallback;
import xyz.unitmeasure.security.piracychecker.enums.PiracyCheckerError;
import xyz.unitmeasure.security.piracychecker.enums.PirateApp;

public final class PiracyChecker$callback$1 {
    public final PiracyCheckerCallback callback;

    public PiracyChecker$callback$1(PiracyCheckerCallback callback) {
        this.callback = callback;
    }

    /** The check allowed the app. */
    public void do_() {
        callback.do_();
    }
}
