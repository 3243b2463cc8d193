package app.measure;

import java.io.Serializable;

public final class UnitFactor<Type> implements Serializable {

    public final Object label;
	public final double amount;
	public final Type unit;
   
	/**
	 * The no-argument form leaves amount at -1 and unit null.
	 */
	public UnitFactor() {
        label = "";
        amount = -1;
        unit = null;
	}

    public UnitFactor(double amount, Enum<?> unit) {
        label = "";
        this.amount = amount;
        this.unit = (Type) unit;
    }

    /**
     * The label form also keeps amount at -1, and its unit cast is unchecked.
     */
    public UnitFactor(String label, Base base) {
        this.label = label;
        amount = -1;
        this.unit = (Type) base;
    }
}
