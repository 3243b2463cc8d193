/*
 * Converts the stored UnitFactor into a MassUnit by passing the target unit's factor, then the
 * stored unit's factor, to scale.
 */
package app.measure;

public final class WeightQuantity extends UnitConverter {

    public WeightQuantity() {
        super(0);
    }

    public final double convert(MassUnit unit) {
        // The stored unit must be a MassUnit, or the cast throws.
        return scale(unit.factor, ((MassUnit) ((UnitFactor) value).unit).factor);
    }
}
