/*
 * Stand-in for the relocated piracy-checker library (a licence check). It stays in force: no
 * installer is ever verified here, so every check refuses. Only the members the app calls.
 */
package xyz.unitmeasure.security.piracychecker.enums;

/** How a refusal is shown: a dialog or a screen. */
public enum Display {
    do_,
    if_
}
