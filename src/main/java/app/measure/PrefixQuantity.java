/*
 * Converts the stored UnitFactor into another PrefixUnit by passing the target unit's factor, then
 * the stored unit's factor, to scale.
 */
package app.measure;

public final class PrefixQuantity extends UnitConverter {

    public PrefixQuantity() {
        super(0);
    }

    public final double convert(PrefixUnit unit) {
        // The stored unit must be a PrefixUnit, or the cast throws.
        return scale(unit.factor, ((PrefixUnit) ((UnitFactor) value).unit).factor);
    }
}
