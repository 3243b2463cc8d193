/*
 * Pairs each constant with a factor relative to MC, at 1.0. AS, C and F share 1E06, ABC and EMU
 * share 100000, and ESU, FR and STC share one factor.
 */
package app.measure;

public enum ChargeUnit {

    ABC(100000.0),
    AH(277.77777777777777),
    AM(16666.666666666668),
    AS(1E06),
    C(1E06),
    EMU(100000.0),
    ESU(2.99792457999957E15),
    E(6.241509752302814E24),
    F(1E06),
    FA12(10.364272000480886),
    FACH(10.36315600328088),
    FAPH(10.360343007252505),
    FR(2.99792457999957E15),
    KC(1000.0),
    MC(1.0),
    MUC(1E12),
    MILC(1E09),
    NC(1E15),
    PC(1E18),
    STC(2.99792457999957E15);

    public final double factor;

    ChargeUnit(double d) {
        factor = d;
    }
}
