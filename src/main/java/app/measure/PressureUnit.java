/*
 * Gives each pressure unit one factor for PressureQuantity.convert. ATM's 9.869232667e-06 against
 * PA's 1.0 means one ATM makes about 101,325 PA.
 */
package app.measure;

public enum PressureUnit {

    /**
     * Factors are relative to PA at 1.0: each is how many of the unit make one PA.
     */
    PA(1.0),
    MPA(1e-06),
    KPA(0.001),
    LBFIN(1.450377377302092e-04),
    LBFFT(0.020885434233150126),
    ATM(9.869232667160129e-06),
    BAR(1e-05),
    MMHG(0.007500615758456564),
    INHG32(2.9530058646696475e-04);

    public final double factor;

    PressureUnit(double d) {
        factor = d;
    }
}
