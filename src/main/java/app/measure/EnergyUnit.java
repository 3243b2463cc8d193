/*
 * Gives each energy unit one factor for EnergyQuantity.convert. KJ's 0.001 against J's 1.0 is a
 * thousand-to-one ratio, and KWH's factor is 1/3,600,000, so one KWH makes 3,600,000 J.
 */
package app.measure;

public enum EnergyUnit {

    /**
     * Factors are relative to J at 1.0: each is how many of the unit make one J.
     */
    J(1.0),
    KJ(0.001),
    CALIT(0.23884589662749595),
    KCALIT(2.3884589662749594e-04),
    INLBF(8.850745791327185),
    FTLBF(0.7375621492772654),
    MWH(2.7777777777777777e-10),
    KWH(2.7777777777777776e-07),
    EV(6.241509074460762E18),
    BTU(9.478171203133172e-04),
    BOE(1.634557687872383e-10),
    HPH(3.7250613599861886e-07),
    HPHM(3.7767267147330673e-07);

    public final double factor;

    EnergyUnit(double d) {
        factor = d;
    }
}
