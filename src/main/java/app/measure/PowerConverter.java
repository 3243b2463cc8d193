package app.measure;

public final class PowerConverter extends UnitConverter {
    public PowerConverter() {
        super(0);
    }

    public final double convert(TimeUnit unit) {
        // The stored unit must be a TimeUnit, or the cast throws.
        return scale(unit.factor, ((TimeUnit) ((UnitFactor) value).unit).factor);
    }
}
