package app.measure;

public final class LengthConverter extends UnitConverter {

    public LengthConverter() {
        super(0);
    }

    public final double convert(TorqueUnit lengthUnit) {
        // The stored unit must be a TorqueUnit, or the cast throws.
        return scale(lengthUnit.factor, ((TorqueUnit) ((UnitFactor) value).unit).factor);
    }

}
