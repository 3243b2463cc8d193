/*
 * Gives each time unit one factor for conversion. D's factor is 1/86,400, so one D makes 86,400 S.
 * WK's factor is a seventh of D's, and DE's and C's are a tenth and a hundredth of Y's.
 */
package app.measure;

public enum TimeUnit {

    /**
     * Factors are relative to S at 1.0: each is how many of the unit make one S. A year is the Gregorian 365.2425 days and a month a twelfth of it.
     */
    MS(1000.0),
    S(1.0),
    MIN(0.016666666666666666),
    H(2.777777777777778e-04),
    D(1.1574074074074073e-05),
    WK(1.6534391534391535e-06),
    FN(8.267195767195768e-07),
    MON(3.802648620817372e-07),
    Y(3.168873850681143e-08),
    DE(3.168873850681143e-09),
    C(3.168873850681143e-10);

    public final double factor;

    TimeUnit(double d) {
        factor = d;
    }
}
