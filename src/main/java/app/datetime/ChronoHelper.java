/*
 * Static helpers around Joda-Time: they pick a default ISO chronology, look up date symbols for a
 * locale, and collect named time zones into a map. The shared zoneCache holder starts empty and
 * nothing here fills it.
 */
package app.datetime;

import java.lang.reflect.Method;
import java.text.DateFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public final class ChronoHelper {
    static {
        new Placeholder();
    }

    public static final AtomicReference<Map<String, DateTimeZone>> zoneCache = new AtomicReference<>();

    public static void putZone(LinkedHashMap zones, String name, String id) {
        try {
            // An id that DateTimeZone.forID rejects with a runtime exception is skipped, so that
            // name is left out of the map.
            zones.put(name, DateTimeZone.forID(id));
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Null gets ISOChronology.getInstance in the DateTimeZone.getDefault() zone.
     */
    public static final Chronology getChronology(Chronology value) {
        if (value == null) {
            return ISOChronology.getInstance(DateTimeZone.getDefault());
        } else {
            return value;
        }
    }

    public static final DateFormatSymbols getDateFormatSymbols(Locale locale) {
        try {
            // getInstance is static, so it is invoked with a null receiver; any lookup or
            // invocation failure falls back to the constructor below.
            Method getInstanceMethod = DateFormatSymbols.class.getMethod("getInstance", Locale.class);
            return (DateFormatSymbols) getInstanceMethod.invoke(null, locale);
        } catch (Exception e) {
            return new DateFormatSymbols(locale);
        }
    }

    public static final class Placeholder {
    }
}
