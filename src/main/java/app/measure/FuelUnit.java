/*
 * Gives each fuel-economy unit one factor for FuelQuantity.convert. Because MIGALUS's factor is
 * 2.352145833, 10 MIGALUS pair with about 4.2514 KML.
 */
package app.measure;

public enum FuelUnit {

    /**
     * Factors are relative to KML at 1.0: each is how many of the unit make one KML. MIGALUS and MIGALUK are miles per US and imperial gallon, MIL miles per litre.
     */
    KML(1.0),
    MIGALUS(2.352145833333333),
    MIGALUK(2.8248093633182214),
    MIL(0.621371192237334);

    public final double factor;

    FuelUnit(double d) {
        factor = d;
    }
}
