/*
 * Converts strings to and from dates, calendars or locales; the mode field picks the behavior and
 * delegate holds what that mode needs. Mode 0, built from a Class, parses through DateFormatting
 * and constructs that class from the epoch millis with a ConstructorHandle. Mode 1 wraps a mode-0
 * Date converter and puts its result in a GregorianCalendar. Mode 2 splits on underscores into a
 * Locale. Each date path locks the converter instance that does the DateFormatting call.
 */
package util.convert;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

import reflect.ConstructorHandle;

public final class CalendarLocaleConverter implements Converter {
    public final int calendarLocaleConverter;
    public final Object delegate;

    public CalendarLocaleConverter(Class<?> type) throws NoSuchMethodException {
        this.calendarLocaleConverter = 0;
        this.delegate = new ConstructorHandle(type);
    }

    private String formatCalendar(Object obj) throws Exception {
        GregorianCalendar gregorianCalendar = (GregorianCalendar) obj;
        CalendarLocaleConverter calendarLocaleConverter = (CalendarLocaleConverter) this.delegate;
        Date time = gregorianCalendar.getTime();
        String text;
        // Locks the same inner converter that its parseDate locks, so formatting and parsing
        // through one mode-1 converter never overlap.
        synchronized (calendarLocaleConverter) {
            text = DateFormatting.getText(time);
        }
        return text;
    }

    public CalendarLocaleConverter(int i) throws NoSuchMethodException {
        this.calendarLocaleConverter = i;
        // Any value other than 2 gets a mode-0 Date converter as delegate, which is what mode 1
        // parses and formats through.
        switch (i) {
            case 2:
                this.delegate = Pattern.compile("_");
                return;
            default:
                this.delegate = new CalendarLocaleConverter(Date.class);
                return;
        }
    }

    @Override
    public Object convert(String str) throws IllegalAccessException, InstantiationException, InvocationTargetException, ConversionException {
        Object obj = this.delegate;
        switch (this.calendarLocaleConverter) {
            case 0:
                return parseDate(str);
            case 1:
                Date date = ((CalendarLocaleConverter) obj).parseDate(str);
                GregorianCalendar gregorianCalendar = new GregorianCalendar();
                // A null date leaves the calendar at its creation time, the current moment.
                if (date != null) {
                    gregorianCalendar.setTime(date);
                }
                return gregorianCalendar;
            default:
                String[] parts = ((Pattern) obj).split(str);
                // Pattern.split drops trailing empty strings, so input made only of underscores,
                // such as "__", yields no parts and is rejected here.
                if (parts.length < 1) {
                    throw new ConversionException("Invalid locale %s", str);
                }
                // Missing parts stay empty and parts past the third are ignored; for example,
                // "en_US" gives Locale("en", "US", "").
                String[] strArr = new String[]{"", "", ""};
                for (int i = 0; i < 3; i++) {
                    if (i < parts.length) {
                        strArr[i] = parts[i];
                    }
                }
                return new Locale(strArr[0], strArr[1], strArr[2]);
        }
    }

    @Override
    public String toText(Object obj) {
        try {
            switch (this.calendarLocaleConverter) {
                case 0: {
                    Date date = (Date) obj;
                    String text;
                    // Locking this matches the lock parseDate takes, so DateFormatting calls made
                    // through this converter run one at a time.
                    synchronized (this) {
                        text = DateFormatting.getText(date);
                    }
                    return text;
                }
                case 1:
                    return formatCalendar(obj);
                default:
                    return ((Locale) obj).toString();
            }
        } catch (Throwable th) {
            // Checked exceptions from formatting pass through unchanged via sneakyThrow even
            // though toText declares none.
            throw sneakyThrow(th);
        }
    }

    public synchronized Date parseDate(String str) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        try {
            // The epoch millis are boxed as a Long and passed as the single constructor argument,
            // so the target class needs a constructor that accepts it, as Date does.
            Long time = DateFormatting.getDate(str).getTime();
            ConstructorHandle handle = (ConstructorHandle) this.delegate;
            Object[] args = {time};
            return (Date) handle.constructor.newInstance(args);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
