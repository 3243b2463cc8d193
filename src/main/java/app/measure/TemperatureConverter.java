/*
 * Converts the stored amount between temperature scales picked by TemperatureUnit ordinal, and
 * each case of the second switch inverts the matching case of the first; ordinals with no case
 * pass through unchanged. For stored 212 at ordinal 1, r is (212 − 32) ÷ 1.8 = 100, and target
 * ordinal 2 gives 373.15.
 */
package app.measure;

public final class TemperatureConverter extends UnitConverter {

    public TemperatureConverter() {
        super(0);
    }

    public final double convert(TemperatureUnit to) {
        double r;
        // A converter never set holds a null unit, so from.ordinal() throws.
        UnitFactor<TemperatureUnit> stored = (UnitFactor<TemperatureUnit>) value;
        double amount = stored.amount;
        TemperatureUnit from = stored.unit;
        // ordinal 0 is the common scale every value passes through
        switch (from.ordinal()) {
            case 1:
                r = (amount - 32.0d) / 1.8d;
                break;
            case 2:
                r = amount - 273.15d;
                break;
            case 3:
                r = (amount - 491.67d) * 0.5555555555555556d;
                break;
            case 4:
                r = amount * 1.25d;
                break;
            default:
                r = amount;
                break;
        }
        return switch (to.ordinal()) {
            case 1 -> (r * 1.8d) + 32.0d;
            case 2 -> r + 273.15d;
            case 3 -> (r + 273.15d) * 1.8d;
            case 4 -> r * 0.8d;
            default -> r;
        };
    }
}
