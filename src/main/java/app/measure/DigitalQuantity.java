/*
 * Converts the stored UnitFactor into another DigitalUnit by passing the target unit's factor,
 * then the stored unit's factor, to scale.
 */
package app.measure;

public final class DigitalQuantity extends UnitConverter {

    public DigitalQuantity() {
        super(0);
    }

    public final double convert(DigitalUnit unit) {
        // The stored unit must be a DigitalUnit, or the cast throws.
        return scale(unit.factor, ((DigitalUnit) ((UnitFactor) value).unit).factor);
    }
}
