/*
 * Describes an indexed set of date-time field types tied to a Chronology, looked up by index or by
 * Joda DateTimeFieldType.
 */
package app.datetime;

import org.joda.time.DateTimeFieldType;

public interface FieldSet extends Comparable<FieldSet> {
    boolean contains(DateTimeFieldType type);
    Chronology getChronology();
    DateTimeField getField(int index);
    DateTimeFieldType getFieldType(int index);
    int getFieldIndex(int index);
    int indexOf(DateTimeFieldType type);
    void validate();
}
