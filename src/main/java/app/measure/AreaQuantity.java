/*
 * Converts the stored UnitFactor into another AreaUnit by passing the target unit's factor, then
 * the stored unit's factor, to scale.
 */
package app.measure;

public final class AreaQuantity extends UnitConverter {

    public AreaQuantity() {
        super(0);
    }

    public final double convert(AreaUnit unit) {
        // The stored unit must be a AreaUnit, or the cast throws.
        return scale(unit.factor, ((AreaUnit) ((UnitFactor) value).unit).factor);
    }
}
