/*
 * Declares how a single calendar field works on epoch-millisecond instants: reading, setting,
 * adding with or without wrapping, rounding, and rendering or parsing locale text. Other methods
 * read the field out of a FieldSet with its int value array, and getDurationField and
 * getRangeDurationField link it to DurationField units.
 */
package app.datetime;

import java.util.Locale;

import org.joda.time.DateTimeFieldType;

public abstract class DateTimeField {
    public abstract long addDuration(long j, long amount);

    public abstract long addToValue(long j, int i);

    public abstract long addWrapped(long j, long amount);

    public abstract long set(long j, int i);

    public abstract int computeFieldValue(FieldSet fieldSet, int[] values);

    public abstract int getDifferenceAsInt(long j, long other);

    public abstract int getFieldIndexFromFields(FieldSet fieldSet);

    public abstract int getFieldValueFromFields(FieldSet fieldSet);

    public abstract int getLeapAmount(long j);

    public abstract int getMaximumShortTextLength(Locale locale);

    public abstract int getMaximumValue();

    public abstract int getMinimumValue();

    public abstract long getDifferenceMillis(long j);

    public abstract boolean isLenient();

    public abstract boolean isSupported();

    public abstract String getAsShortTextFromFields(FieldSet fieldSet, Locale locale);

    public abstract DateTimeFieldType getType();

    public abstract String getName();

    /**
     * Text can come from an instant, a FieldSet or a bare int value, each in a short and a full
     * form.
     */
    public abstract String getAsShortTextFromInt(int i, Locale locale);

    public abstract int validateFields(FieldSet fieldSet, int[] values);

    public abstract long parseInto(long j, String str, Locale locale);

    /**
     * The only concrete method; it adds no checking of its own, so any validation lives in each
     * subclass's set.
     */
    public long setAndCheck(long j, int i) {
        return set(j, i);
    }

    public abstract String getAsShortTextFromMillis(long j, Locale locale);

    public abstract boolean isLeapYear(long j);

    public abstract long remainder(long j);

    public abstract long roundCeiling(long j);

    public abstract long roundFloor(long j);

    public abstract long roundHalfEven(long j);

    public abstract long roundDown(long j);

    public abstract DurationField getDurationField();

    public abstract DurationField getRangeDurationField();

    /**
     * Also returns a DurationField, the same type as getRangeDurationField.
     */
    public abstract DurationField getRangeDurationType();

    public abstract int get(long j);

    public abstract String getAsTextFromFields(FieldSet fieldSet, Locale locale);

    public abstract String getAsTextFromInt(int i, Locale locale);

    public abstract String getAsTextFromMillis(long j, Locale locale);
}
