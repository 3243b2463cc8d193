/*
 * Carries no factor, unlike the other unit enums, so each constant is only a position.
 */
package app.measure;

/**
 * TemperatureConverter works on the ordinals, so the order C, F, K, R, RE must stay.
 */
public enum TemperatureUnit {
    C,
    F,
    K,
    R,
    RE
}
