/*
 * Stand-in for the relocated piracy-checker library (a licence check). It stays in force: no
 * installer is ever verified here, so every check refuses. Only the members the app calls.
 */
package xyz.unitmeasure.security.piracychecker.enums;

/**
 * The library lists several stores; this stub has only one.
 */
public enum InstallerID {
    /** The Play store installer. */
    do_
}
