/*
 * Gives each volume unit one factor, with US and imperial measures listed side by side. GALUS's
 * 0.26417 against L's 1.0 makes one GALUS about 3.7854 L. CM and MILL share the factor 1000.0, so
 * they convert one to one.
 */
package app.measure;

public enum VolumeUnit {

    /**
     * Factors are relative to L at 1.0: each is how many of the unit make one L. US and UK (imperial) measures differ.
     */
    IN(61.02374409473229),
    CM(1000.0),
    FT(0.03531466672148859),
    DL(10.0),
    L(1.0),
    MILL(1000.0),
    GALUS(0.2641720523581484),
    QTUS(1.0566882094325936),
    PTUS(2.113376418865187),
    FLOZUS(33.814022701842994),
    CUPUS(4.226752837730374),
    TBSPUS(67.62804540368599),
    TSPUS(202.88413621105798),
    GALUK(0.2199692482990878),
    QTUK(0.8798769931963512),
    PTUK(1.7597539863927023),
    FLOZUK(35.19507972785404),
    CUPUK(3.5195079727854046),
    TBSPUK(56.312127564566474),
    TSPUK(168.93638269369941);

    public final double factor;

    VolumeUnit(double d) {
        factor = d;
    }
}
