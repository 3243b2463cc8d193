/*
 * Converts the stored UnitFactor into another PressureUnit by passing the target unit's factor,
 * then the stored unit's factor, to scale.
 */
package app.measure;

public final class PressureQuantity extends UnitConverter {

    public PressureQuantity() {
        super(0);
    }

    public final double convert(PressureUnit unit) {
        // The stored unit must be a PressureUnit, or the cast throws.
        return scale(unit.factor, ((PressureUnit) ((UnitFactor) value).unit).factor);
    }
}
