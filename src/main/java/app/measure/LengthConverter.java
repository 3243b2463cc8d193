package app.measure;

public final class LengthConverter extends UnitConverter {

    public LengthConverter() {
        super(0);
    }

    public final double convert(LengthUnit lengthUnit) {
        // The stored unit must be a LengthUnit, or the cast throws.
        return scale(lengthUnit.factor, ((LengthUnit) ((UnitFactor) value).unit).factor);
    }

}
