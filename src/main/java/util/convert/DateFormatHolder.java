/*
 * Mutable holder for one SimpleDateFormat, a class that is not thread-safe.
 */
package util.convert;

import java.text.SimpleDateFormat;

public final class DateFormatHolder {
    public SimpleDateFormat format;
}
