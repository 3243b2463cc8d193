package app.measure;

import java.io.Serializable;

public class UnitConverter implements Serializable {
    public Object value;
    public final int kind;

    /**
     * Kind 1 leaves value null. Any other kind starts with an empty UnitFactor whose amount is -1.
     */
    public UnitConverter(int k) {
        this.kind = k;
        switch (k) {
            case 1:
                break;
            default:
                value = new UnitFactor<>();
                break;
        }
    }

    public final double scale(double from, double to) {
        return apply(from, to, true);
    }

    public final void set(Object thisRef, double amount, Enum unit) {
        try {
            unit.toString();
        }
        catch (Exception ignored) {}
        value = new UnitFactor<>(amount, unit);
    }

    /**
     * With inverse, returns stored × from ÷ to, else stored ÷ from × to. For stored 2,
     * scale(1000, 1) gives 2000.
     */
    public final double apply(double from, double to, boolean inverse) {
        double amount = ((UnitFactor)value).amount;
        double result = inverse ? amount * from : amount / from;
        return !inverse ? result * to : result / to;
    }
    
    @Override
    public final String toString() {
        return switch (kind) {
            case 1 -> String.valueOf(value);
            default -> super.toString();
        };
    }
}
