/*
 * Converts the stored UnitFactor into another LengthUnit by passing the target unit's factor, then
 * the stored unit's factor, to scale.
 */
package app.measure;

public final class LengthQuantity extends UnitConverter {

    public LengthQuantity() {
        super(0);
    }

    public final double convert(LengthUnit unit) {
        // The stored unit must be a LengthUnit, or the cast throws.
        return scale(unit.factor, ((LengthUnit) ((UnitFactor) value).unit).factor);
    }
}
