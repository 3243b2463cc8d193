/*
 * Converts the stored UnitFactor into another AngleUnit by passing the target unit's factor, then
 * the stored unit's factor, to scale.
 */
package app.measure;

public final class AngleQuantity extends UnitConverter {

    public AngleQuantity() {
        super(0);
    }

    public final double convert(AngleUnit unit) {
        // The stored unit must be a AngleUnit, or the cast throws.
        return scale(unit.factor, ((AngleUnit) ((UnitFactor) value).unit).factor);
    }
}
