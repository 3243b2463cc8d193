/*
 * Pairs each constant with a factor relative to M, at 1.0; K at 1e-06 and MIL at 1E06 differ by
 * 1E12. Some share a factor: S and FT, H and HA, A and DA, and PE, PO and ROD.
 */
package app.measure;

public enum AreaUnit {

    AC(0.0002471053814671653),
    A(0.01),
    AR(0.0002925054259700049),
    B(1E28),
    CRIN(1973.52524139),
    CRMIL(1.97352524139E09),
    HA(0.0001),
    HS(1.5444086341697833e-06),
    R(0.0009884215258686613),
    S(10.763910416709722),
    C(10000.0),
    CH(0.0024710538146716535),
    D(100.0),
    DA(0.01),
    FT(10.763910416709722),
    H(0.0001),
    IN(1550.0031000062002),
    K(1e-06),
    M(1.0),
    MU(1E12),
    MI(3.861021585424458e-07),
    MIL(1E06),
    N(1E18),
    PE(0.039536861034746455),
    PO(0.039536861034746455),
    ROD(0.039536861034746455),
    YD(1.1959900463010802);

    public final double factor;

    AreaUnit(double d) {
        this.factor = d;
    }
}
