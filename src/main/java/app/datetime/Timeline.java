/*
 * Something with a chronology and a millisecond duration, comparable to other Timelines.
 */
package app.datetime;

public interface Timeline extends Comparable<Timeline> {
    Chronology getChronology();
    long getDurationMillis();
}
