package app.measure;

public final class PowerConverter extends UnitConverter {
    public PowerConverter() {
        super(0);
    }

    public final double convert(PowerUnit unit) {
        // The stored unit must be a PowerUnit, or the cast throws.
        return scale(unit.factor, ((PowerUnit) ((UnitFactor) value).unit).factor);
    }
}
