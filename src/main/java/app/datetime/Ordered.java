/*
 * A marker type that only adds comparability among Ordered values.
 */
package app.datetime;

public interface Ordered extends Comparable<Ordered> {
}
