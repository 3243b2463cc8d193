/*
 * Stand-in for the relocated piracy-checker library (a licence check). It stays in force: no
 * installer is ever verified here, so every check refuses. Only the members the app calls.
 */
package xyz.unitmeasure.security.piracychecker.enums;

/** An installed app that the check reports; this stand-in reports none. */
public enum PirateApp {
    /**
     * With no constants, any PirateApp here is null, whereas the library can report a detected
     * app.
     */
    ;

    /** The app's name. */
    public final String do_;

    PirateApp(String name) {
        this.do_ = name;
    }
}
