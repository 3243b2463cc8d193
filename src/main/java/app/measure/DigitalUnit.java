/*
 * Gives each storage unit one factor, and only the ratio of two factors links two units: KBI's
 * 9.765625e-04 is eight times KB's 1.220703125e-04, and SIKBI's 0.001 is eight times SIKB's
 * 1.25e-04.
 */
package app.measure;

public enum DigitalUnit {

    /**
     * Factors are relative to B at 1.0: each is how many of the unit make one B. Plain names are binary (1024-based), SI names decimal (1000-based); BI names count bits.
     */
    B(1.0),
    BY(0.125),
    KB(1.220703125e-04),
    MB(1.1920928955078125e-07),
    GB(1.1641532182693481e-10),
    TB(1.1368683772161603e-13),
    PB(1.1102230246251565e-16),
    KBI(9.765625e-04),
    MBI(9.5367431640625e-07),
    GBI(9.313225746154785e-10),
    SIKB(1.25e-04),
    SIMB(1.25e-07),
    SIGB(1.25e-10),
    SITB(1.25e-13),
    SIPB(1.25e-16),
    SIKBI(0.001),
    SIMBI(1e-06),
    SIGBI(1e-09);

    public final double factor;

    DigitalUnit(double d) {
        factor = d;
    }
}
