package app.measure;

import java.io.Serializable;

public final class UnitFactor<Type> implements Serializable {

    public final Object label;
	public final double factor;
	public final Type unit;
   
	/**
	 * The no-argument form leaves factor at -1 and unit null.
	 */
	public UnitFactor() {
        label = "";
        factor = -1;
        unit = null;
	}

    public UnitFactor(double factor, Enum<?> unit) {
        label = "";
        this.factor = factor;
        this.unit = (Type) unit;
    }

    /**
     * The label form also keeps factor at -1, and its unit cast is unchecked.
     */
    public UnitFactor(String label, Base unitDescriptor) {
        this.label = label;
        factor = -1;
        this.unit = (Type) unitDescriptor;
    }
}
