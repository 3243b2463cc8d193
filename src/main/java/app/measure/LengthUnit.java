/*
 * Gives each length unit one factor for LengthQuantity.convert. KM's 0.001 divided by MI's
 * 6.2137e-04 is about 1.6093, so 1 MI matches 1.6093 KM.
 */
package app.measure;

public enum LengthUnit {

    /**
     * Factors are relative to M at 1.0: each is how many of the unit make one M.
     */
    IN(39.37007874015748),
    CM(100.0),
    FT(3.2808398950131235),
    YD(1.0936132983377078),
    M(1.0),
    MI(6.213711922373339e-04),
    KM(0.001),
    PM(1E12),
    MILM(1000.0),
    LY(1.0570008340246154e-16);

    public final double factor;

    LengthUnit(double d) {
        factor = d;
    }
}
