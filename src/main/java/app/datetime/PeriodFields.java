/*
 * Lists the duration field types of a Joda PeriodType, addressed by index or found by type.
 */
package app.datetime;

import org.joda.time.DurationFieldType;
import org.joda.time.PeriodType;

public interface PeriodFields {
    DurationFieldType getFieldType(int index);
    int indexOf(DurationFieldType type);
    int getFieldIndex(int index);
    int size();
    PeriodType getPeriodType();
}
