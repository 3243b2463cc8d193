/*
 * Stand-in for the relocated piracy-checker library (a licence check). It stays in force: no
 * installer is ever verified here, so every check refuses. Only the members the app calls.
 */
package xyz.unitmeasure.security.piracychecker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import xyz.unitmeasure.security.piracychecker.enums.Display;
import xyz.unitmeasure.security.piracychecker.enums.InstallerID;
import xyz.unitmeasure.security.piracychecker.enums.PiracyCheckerError;

public final class PiracyChecker {
    /** The context the check runs for. */
    public Context do__2;
    /** Preferences the result is saved to, and their name. */
    public SharedPreferences do__3;
    public String for__2;
    public boolean case_;
    public boolean try_;
    public boolean if__2;
    public boolean for__3;
    public boolean new_;
    public boolean do__8;
    /** Installers allowed to have installed the app. */
    public final List<InstallerID> do__4 = new ArrayList<>();
    public Display do__7;
    /** Colours and layout of the refusal screen. */
    public int do_;
    public int if_;
    public int for_;
    /** Allow and do-not-allow callbacks. */
    public PiracyChecker$callback$1 do__5;
    public PiracyChecker$callback$2 do__6;

    public PiracyChecker(Context context) {
        this.do__2 = context;
    }

    /**
     * Starts the check. The app must have been installed by one of the installers in do__4; this
     * stand-in verifies none, so it always calls the do-not-allow callback.
     */
    public void if_() {
        // The flags, do__4 and do__5 are ignored here; the library instead calls its allow
        // callback when its enabled checks pass.
        if (do__6 != null) {
            do__6.do_(PiracyCheckerError.INVALID_INSTALLER, null);
        }
    }
}
