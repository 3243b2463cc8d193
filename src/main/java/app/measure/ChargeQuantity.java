/*
 * Passes 0 to the UnitConverter constructor and adds no convert method of its own.
 */
package app.measure;

/**
 * Holds a charge as a UnitFactor in a ChargeUnit; callers read it through value and scale.
 */
public final class ChargeQuantity extends UnitConverter {

    public ChargeQuantity() {
        super(0);
    }
}
