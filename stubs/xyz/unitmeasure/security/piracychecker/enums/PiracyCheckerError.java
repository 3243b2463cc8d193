/*
 * Stand-in for the relocated piracy-checker library (a licence check). It stays in force: no
 * installer is ever verified here, so every check refuses. Only the members the app calls.
 */
package xyz.unitmeasure.security.piracychecker.enums;

public enum PiracyCheckerError {
    /**
     * The library has more errors; this stub defines only this one.
     */
    INVALID_INSTALLER("The app was not installed by an allowed installer.");

    /** The error text. */
    public final String do_;

    PiracyCheckerError(String text) {
        this.do_ = text;
    }
}
