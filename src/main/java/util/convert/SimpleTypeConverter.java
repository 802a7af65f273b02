/*
 * Converts text to and from one of eighteen simple types, with the int fixed at construction
 * selecting the type in both directions. Mode 0 resolves class names, mapping primitive keywords
 * to their TYPE classes and loading anything else; modes 1 to 16 use the type's constructor,
 * valueOf or factory, with mode 15 passing the string through; any other mode treats the text as a
 * URL. toText mirrors each mode with that type's string form.
 */
package util.convert;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Currency;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class SimpleTypeConverter implements Converter {
    public final int simpleTypeConverter;

    public SimpleTypeConverter(int i) {
        this.simpleTypeConverter = i;
    }

    @Override
    public Object convert(String str) throws ClassNotFoundException, MalformedURLException, ConversionException {
        switch (this.simpleTypeConverter) {
            case 0: {
                Class cls;
                // Primitive keywords are matched first because ClassLoader.loadClass cannot load
                // them; for example, "int" returns Integer.TYPE.
                if (str.equals("byte")) {
                    cls = Byte.TYPE;
                } else {
                    if (str.equals("short")) {
                        cls = Short.TYPE;
                    } else if (str.equals("int")) {
                        cls = Integer.TYPE;
                    } else if (str.equals("long")) {
                        cls = Long.TYPE;
                    } else if (str.equals("char")) {
                        cls = Character.TYPE;
                    } else if (str.equals("float")) {
                        cls = Float.TYPE;
                    } else if (str.equals("double")) {
                        cls = Double.TYPE;
                    } else if (str.equals("boolean")) {
                        cls = Boolean.TYPE;
                    } else {
                        // Any unmatched string leaves cls null and falls through to class loading.
                        cls = str.equals("void") ? Void.TYPE : null;
                    }
                }
                if (cls != null) {
                    return cls;
                }
                // The thread's context class loader is preferred, falling back to this class's own
                // loader when the thread has none.
                ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
                if (contextClassLoader == null) {
                    contextClassLoader = SimpleTypeConverter.class.getClassLoader();
                }
                return contextClassLoader.loadClass(str);
            }
            case 1:
                // Integer.valueOf throws NumberFormatException for non-numeric or out-of-range
                // text, such as "2147483648".
                return new AtomicInteger(Integer.valueOf(str).intValue());
            case 2:
                return new AtomicLong(Long.valueOf(str).longValue());
            case 3:
                return new BigDecimal(str);
            case 4:
                return new BigInteger(str);
            case 5:
                // Boolean.valueOf never throws: only "true", in any letter case, gives TRUE, and
                // anything else, such as "yes", gives FALSE.
                return Boolean.valueOf(str);
            case 6:
                return Byte.valueOf(str);
            case 7:
                // Only text of exactly one character is accepted; "ab" throws ConversionException.
                if (str.length() == 1) {
                    return Character.valueOf(str.charAt(0));
                }
                throw new ConversionException("Cannot convert '%s' to a character", str);
            case 8:
                // Currency.getInstance expects an ISO 4217 code such as "USD" and throws
                // IllegalArgumentException for any other text.
                return Currency.getInstance(str);
            case 9:
                return Double.valueOf(str);
            case 10:
                // new File only records the path; it does not check that the file exists.
                return new File(str);
            case 11:
                return Float.valueOf(str);
            case 12:
                return Integer.valueOf(str);
            case 13:
                return Long.valueOf(str);
            case 14:
                return Short.valueOf(str);
            case 15:
                return str;
            case 16:
                // TimeZone.getTimeZone returns the GMT zone for an unrecognized ID instead of
                // throwing.
                return TimeZone.getTimeZone(str);
        }
        // Every mode above 16 lands here; new URL throws MalformedURLException for text without a
        // known protocol.
        return new URL(str);
    }

    @Override
    public String toText(Object obj) {
        switch (this.simpleTypeConverter) {
            case 0:
                // getName gives "int" and the like for primitive TYPE classes and the binary name
                // for others, both forms that convert maps back.
                return ((Class) obj).getName();
            case 1:
                return ((AtomicInteger) obj).toString();
            case 2:
                return ((AtomicLong) obj).toString();
            case 3:
                return ((BigDecimal) obj).toString();
            case 4:
                return ((BigInteger) obj).toString();
            case 5:
                return ((Boolean) obj).toString();
            case 6:
                return ((Byte) obj).toString();
            case 7:
                return ((Character) obj).toString();
            case 8:
                return ((Currency) obj).toString();
            case 9:
                return ((Double) obj).toString();
            case 10:
                // getPath returns the path as stored, so relative paths stay relative.
                return ((File) obj).getPath();
            case 11:
                return ((Float) obj).toString();
            case 12:
                return ((Integer) obj).toString();
            case 13:
                return ((Long) obj).toString();
            case 14:
                return ((Short) obj).toString();
            case 15:
                return (String) obj;
            case 16:
                // getID returns the zone ID, which getTimeZone accepts in convert.
                return ((TimeZone) obj).getID();
        }
        return ((URL) obj).toString();
    }
}
