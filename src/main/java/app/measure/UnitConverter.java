package app.measure;

import java.io.Serializable;

public class UnitConverter implements Serializable {
    public Object value;
    public final int kind;

    /**
     * Kind 1 leaves value null. Any other kind starts with an empty UnitFactor whose factor is -1.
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

    public final void set(Object thisRef, double property, Enum unit) {
        try {
            unit.toString();
        }
        catch (Exception ignored) {}
        value = new UnitFactor<>(property, unit);
    }

    /**
     * With inverse, returns stored × p1 ÷ p, else stored ÷ p1 × p. For stored 2, scale(1000, 1)
     * gives 2000.
     */
    public final double apply(double p1, double p, boolean inverse) {
        double p2 = ((UnitFactor)value).factor;
        double result = inverse ? p2 * p1 : p2 / p1;
        return !inverse ? result * p : result / p;
    }
    
    @Override
    public final String toString() {
        return switch (kind) {
            case 1 -> String.valueOf(value);
            default -> super.toString();
        };
    }
}
