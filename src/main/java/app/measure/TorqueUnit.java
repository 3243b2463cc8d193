/*
 * Gives each torque unit one factor. LBFFT's 0.73756 against NM's 1.0 makes one LBFFT about 1.3558
 * NM.
 */
package app.measure;

public enum TorqueUnit {

    /**
     * Factors are relative to NM at 1.0: each is how many of the unit make one NM.
     */
    LBFIN(8.850745791327185),
    LBFFT(0.7375621492772654),
    NM(1.0),
    KGFM(0.10197162129779283),
    DYNCM(1E07);

    public final double factor;

    TorqueUnit(double d) {
        factor = d;
    }
}
