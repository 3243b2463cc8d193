/*
 * Declares, with no implementation, this package's calendar-system contract: accessors for each
 * date-time field and duration unit, conversions between field values and epoch milliseconds, and
 * zone switching. It is a separate type from org.joda.time.Chronology, which ChronoHelper imports
 * and returns, though it takes Joda zone and Period classes as arguments.
 */
package app.datetime;

import org.joda.time.DateTimeZone;
import org.joda.time.Period;

public abstract class Chronology {
    public abstract DateTimeField centuriesField();

    public abstract DateTimeField centuryOfEraField();

    /**
     * computeFields and setFields both pair a FieldSet with an int array of field values.
     */
    public abstract int[] computeFields(FieldSet fieldSet, long j);

    public abstract int[] computePeriodFields(PeriodFields periodFields, long start, long end);

    public abstract DurationField daysDuration();

    public abstract DateTimeField dayField();

    public abstract DateTimeField dayOfWeekField();

    public abstract DateTimeField dayOfYearField();

    public abstract DateTimeField eraField();

    public abstract DurationField eraDuration();

    public abstract DateTimeField hourOfDayField();

    public abstract DurationField hoursDuration();

    public abstract DurationField halfdaysDuration();

    public abstract DateTimeField hoursField();

    public abstract DurationField centuriesDuration();

    public abstract int[] getPeriodFields(Period period);

    public abstract DateTimeZone getZone();

    public abstract long getOffsetFields(FieldSet fieldSet, long j);

    public abstract long getYearMillis(int i);

    /**
     * withZone and withUtc return this package's Chronology, not Joda's.
     */
    public abstract Chronology withZone(DateTimeZone dateTimeZone);

    public abstract Chronology withUtc();

    public abstract void setFields(FieldSet fieldSet, int[] values);

    /**
     * Redeclared abstract so every concrete subclass must supply its own text form.
     */
    @Override
    public abstract String toString();

    /**
     * Builds an epoch-millisecond value from a year, month, day and millisecond of day.
     */
    public abstract long toMillis(int year, int month, int day, int millisOfDay);

    public abstract DateTimeField minuteOfHourField();

    public abstract DateTimeField minuteOfDayField();

    public abstract DateTimeField minutesField();

    public abstract DurationField minutesDuration();

    public abstract DateTimeField millisField();

    public abstract DurationField millisDuration();

    public abstract DateTimeField millisOfSecondField();

    public abstract DateTimeField monthsField();

    public abstract DurationField monthsDuration();

    public abstract DateTimeField monthOfYearField();

    public abstract DateTimeField secondOfMinuteField();

    public abstract DateTimeField secondsField();

    public abstract DateTimeField secondOfDayField();

    public abstract DurationField weeksDuration();

    public abstract DurationField weekyearsDuration();

    public abstract DateTimeField weekField();

    public abstract DateTimeField weekyearField();

    public abstract DateTimeField weekyearsField();

    public abstract DateTimeField yearField();

    public abstract DateTimeField yearOfEraField();

    public abstract DurationField yearsDuration();

    /**
     * Declared to return a DurationField, unlike the other field accessors such as yearField.
     */
    public abstract DurationField yearsField();
}
