/*
 * Two-way contract: convert builds an object from text, and toText writes an object back as text.
 */
package util.convert;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;

public interface Converter {
    Object convert(String str) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException, MalformedURLException, ConversionException;

    String toText(Object obj);
}
