/*
 * Stores a number together with its unit and converts it between FuelUnit factors through scale.
 * setMilesPerGallon and setKilometersPerLiter hand a plain number to set under a fixed FuelUnit,
 * and convert then relates that unit's factor to the target unit's factor. The same stored
 * UnitFactor can instead hold digits tagged with a Base, and toBase rewrites those digits in
 * another radix.
 */
package app.measure;

import java.math.BigInteger;

/**
 * Fuel economy in a FuelUnit, and also the programmer screen's number: a UnitFactor whose label
 * is the digits and whose unit is the Base they are written in.
 */
public final class FuelQuantity extends UnitConverter {

    public FuelQuantity() {
        super(0);
    }

    public final void setMilesPerGallon(double mpg) {
        set(this, mpg, FuelUnit.MIGALUS);
    }

    public final void setKilometersPerLiter(double kmL) {
        set(this, kmL, FuelUnit.KML);
    }

    public final double convert(FuelUnit unit) {
        // The stored unit must be a FuelUnit, or the cast throws.
        return scale(unit.factor, ((FuelUnit) ((UnitFactor) value).unit).factor);
    }

    /**
     * Reads the label in its own base and writes it in the given one; BigInteger, since 30 hex
     * digits exceed a long. Bad digits throw NumberFormatException.
     */
    public final String toBase(Base base) {
        // This unchecked cast assumes the stored unit is a Base. For example, the label "FF"
        // stored with B16 and printed in B2 gives 11111111.
        UnitFactor<Base> number = (UnitFactor<Base>) value;
        // toUpperCase makes hex output read FF rather than the lower-case ff that BigInteger
        // prints.
        return new BigInteger(number.label.toString(), number.unit.radix).toString(base.radix).toUpperCase();
    }
}
