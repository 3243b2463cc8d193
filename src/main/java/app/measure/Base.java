/*
 * Each constant's number is stored as radix, which FuelQuantity.toBase hands to BigInteger for
 * both parsing and printing.
 */
package app.measure;

/**
 * Number bases for the programmer screen; radix is the base a UnitFactor label is written in.
 */
public enum Base {
    B2(2),
    B8(8),
    B10(10),
    B16(16);

    public final int radix;

    Base(int r) {
        radix = r;
    }
}
