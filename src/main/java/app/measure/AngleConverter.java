package app.measure;

public final class AngleConverter extends UnitConverter {
    public AngleConverter() {
        super(0);
    }

    public final double convert(ReciprocalUnit unit) {
        // Yields stored value × stored factor ÷ target factor, the reverse of scale.
        return apply(unit.factor, ((ReciprocalUnit) ((UnitFactor) value).unit).factor, false);
    }
}
