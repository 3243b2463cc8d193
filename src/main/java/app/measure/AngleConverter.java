/*
 * Converts the stored amount through SpeedUnit factors: amount ÷ the given unit's factor × the
 * stored unit's factor.
 */
package app.measure;

public final class AngleConverter extends UnitConverter {
    public AngleConverter() {
        super(0);
    }

    public final double convert(SpeedUnit unit) {
        return apply(unit.factor, ((SpeedUnit) ((UnitFactor) value).unit).factor, false);
    }
}
