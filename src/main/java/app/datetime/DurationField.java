/*
 * Declares the contract of a duration unit applied to epoch-millisecond values, comparable to
 * other units with the ordering left to subclasses. subtract is the only concrete method and is
 * built entirely on addValue, so subclasses need only implement adding.
 */
package app.datetime;

import org.joda.time.DurationFieldType;

public abstract class DurationField implements Comparable<DurationField> {
    public abstract long addValue(long j, int i);

    public abstract DurationFieldType getType();

    public abstract int getDifferenceAsInt(long j, long other);

    public abstract long getDifferenceMillis(long j, long other);

    public abstract long getMillisValue(long j, long other);

    public abstract long getUnitMillis();

    public abstract boolean isPrecise();

    public abstract boolean isSupported();

    public final long subtract(long j, int i) {
        // Integer.MIN_VALUE cannot be negated as an int, so its negation is added as MAX_VALUE + 1
        return i == Integer.MIN_VALUE ? addValue(addValue(j, Integer.MAX_VALUE), 1) : addValue(j, -i);
    }
}
