/*
 * Pairs each constant with a factor relative to D, whose factor is 1.0. C, R and T share one
 * factor, as do Q and RA.
 */
package app.measure;

public enum AngleUnit {
    C(0.002777777777777778d),
    D(1.0d),
    G(1.1111111111111112d),
    MIL(17.77777777777778d),
    M(60.0d),
    Q(0.011111111111111112d),
    RAD(0.017453292519943295d),
    R(0.002777777777777778d),
    RA(0.011111111111111112d),
    S(3600.0d),
    SE(0.016666666666666666d),
    SI(0.03333333333333333d),
    T(0.002777777777777778d);
    
    public final double factor;

    AngleUnit(double d) {
        this.factor = d;
    }
}
