/*
 * Gives each prefix one factor measured against NN at 1.0. For example, K's 0.001 means that 1 K
 * makes 1,000 NN, and MU's 1E06 works the other way.
 */
package app.measure;

public enum PrefixUnit {

    /**
     * Factors are relative to NN at 1.0: each is how many of the unit make one NN.
     */
    A(1E18),
    C(100.0),
    D(10.0),
    DA(0.1),
    E(1e-18),
    F(1E15),
    G(1e-09),
    H(0.01),
    K(0.001),
    M(1e-06),
    MU(1E06),
    MIL(1000.0),
    N(1E09),
    NN(1.0),
    PE(1e-15),
    T(1e-12),
    YO(1E24),
    Y(1e-24),
    ZO(1E21),
    Z(1e-21);

    public final double factor;

    PrefixUnit(double d) {
        factor = d;
    }
}
