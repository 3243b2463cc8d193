/*
 * Stand-in for the relocated piracy-checker library (a licence check). It stays in force: no
 * installer is ever verified here, so every check refuses. Only the members the app calls.
 */
package xyz.unitmeasure.security.piracychecker.callbacks;

import xyz.unitmeasure.security.piracychecker.enums.PiracyCheckerError;
import xyz.unitmeasure.security.piracychecker.enums.PirateApp;

public abstract class PiracyCheckerCallback {
    /** Called when the app is allowed. */
    public abstract void do_();

    /** Called when the app is refused. */
    public abstract void if_(PiracyCheckerError error, PirateApp pirateApp);
}
