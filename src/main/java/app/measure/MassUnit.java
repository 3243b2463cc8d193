/*
 * Pairs each constant with a factor relative to G, at 1.0; KG at 0.001 against G gives a ratio of
 * 1000. GG and TK, MG and TM, and CWT and QU share factors.
 */
package app.measure;

public enum MassUnit {
    
    AG(1E18),
    CT(5.0),
    CG(100.0),
    CWT(1e-05),
    DG(10.0),
    DAG(0.1),
    EG(1e-18),
    FG(1E15),
    GAMM(1E06),
    GG(1e-09),
    G(1.0),
    HG(0.01),
    KG(0.001),
    KIP(2.204622621848776e-06),
    TK(1e-09),
    MG(1e-06),
    MUG(1E06),
    MILG(1000.0),
    NG(1E09),
    MOZ(0.04),
    USOZ(0.035273961949580414),
    PEG(1e-15),
    PG(1E12),
    LB(0.002204622621848776),
    QU(1e-05),
    SLUG(6.852176585682164e-05),
    STUK(0.00015747304441776972),
    STUS(0.00017636980974790206),
    TG(1e-12),
    TI(9.84251968503937e-07),
    TM(1e-06),
    TUS(1.102311310924388e-06),
    GRAIN(15.43235835294143);

    public final double factor;

    MassUnit(double d) {
        factor = d;
    }
}
