package util.convert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The text form of dates used by the converters. The format is shared and not thread-safe: callers
 * hold a lock around each use.
 */
public final class DateFormatting {
    private static final DateFormatHolder HOLDER = new DateFormatHolder();

    static {
        HOLDER.format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z", Locale.US);
    }

    private DateFormatting() {
    }

    public static String getText(Date date) {
        return HOLDER.format.format(date);
    }

    public static Date getDate(String text) throws ParseException {
        return HOLDER.format.parse(text);
    }
}
