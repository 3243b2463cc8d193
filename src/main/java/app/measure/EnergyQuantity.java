/*
 * Converts the stored UnitFactor into another EnergyUnit by passing the target unit's factor, then
 * the stored unit's factor, to scale.
 */
package app.measure;

public final class EnergyQuantity extends UnitConverter {

    public EnergyQuantity() {
        super(0);
    }

    public final double convert(EnergyUnit unit) {
        // The stored unit must be a EnergyUnit, or the cast throws.
        return scale(unit.factor, ((EnergyUnit) ((UnitFactor) value).unit).factor);
    }
}
