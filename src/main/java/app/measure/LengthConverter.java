package app.measure;

public final class LengthConverter extends UnitConverter {

    public LengthConverter() {
        super(0);
    }

    public final double convert(TorqueUnit unit) {
        // The stored unit must be a TorqueUnit, or the cast throws.
        return scale(unit.factor, ((TorqueUnit) ((UnitFactor) value).unit).factor);
    }

}
