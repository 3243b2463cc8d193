/*
 * Converts the stored amount to another VolumeUnit as amount × the target's factor ÷ the stored
 * unit's factor.
 */
package app.measure;

public final class VolumeConverter extends UnitConverter {
    public VolumeConverter() {
        super(0);
    }

    public final double convert(VolumeUnit volumeUnit) {
        return scale(volumeUnit.factor, ((VolumeUnit) ((UnitFactor) value).unit).factor);
    }
}
