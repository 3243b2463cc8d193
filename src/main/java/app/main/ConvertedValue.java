package app.main;

import app.measure.FuelQuantity;

/**
 * Fuel figures: the quantity, litres per 100 km and US gallons per 100 miles. The no-arg
 * constructor leaves quantity null and both figures at 0.0.
 */
public final class ConvertedValue {

    public FuelQuantity quantity;

    public double litersPer100Km;
    public double gallonsPer100Miles;

    public ConvertedValue() { }

    public ConvertedValue(FuelQuantity quantity, double litersPer100Km, double gallonsPer100Miles) {
        this.quantity = quantity;
        this.litersPer100Km = litersPer100Km;
        this.gallonsPer100Miles = gallonsPer100Miles;
    }
}
