package app.main;

import app.measure.FuelQuantity;

/**
 * The no-arg constructor leaves unit null and value and factor at 0.0.
 */
public final class ConvertedValue {

    public FuelQuantity unit;

    public double value;
    public double factor;

    public ConvertedValue() { }

    public ConvertedValue(FuelQuantity unit, double value, double factor) {
        this.unit = unit;
        this.value = value;
        this.factor = factor;
    }
}
