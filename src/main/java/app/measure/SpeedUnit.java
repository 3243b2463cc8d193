/*
 * The factors here work in the inverse sense. With KMH at 0.27778 and MIH at 0.44704, 60 MIH equal
 * 60 × 0.44704 / 0.27778, which is about 96.5606 KMH.
 */
package app.measure;

public enum SpeedUnit {

    /**
     * Unlike the other units, each factor is how many MS (metres per second) make one of the unit,
     * since AngleConverter converts with apply(..., false).
     */
    KMH(0.2777777777777778),
    MIH(0.44704),
    MS(1.0),
    FTS(0.3048),
    KN(0.5144444444444445),
    MA(340.29);

    public final double factor;

    SpeedUnit(double d) {
        factor = d;
    }
}
