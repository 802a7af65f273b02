/*
 * Converts between a delimited string and an array of componentType. convert splits the text with
 * the StringSplitter's pattern, trims each piece and passes it to the element converter; toText
 * converts each element back to text and joins the results with the same splitter.
 */
package util.convert;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;

public final class ArrayConverter implements Converter {

    public final Converter elementConverter;
    public final Class<?> componentType;
    public final StringSplitter splitter = new StringSplitter();

    public ArrayConverter(Converter converter, Class<?> type) {
        this.elementConverter = converter;
        this.componentType = type;
    }

    @Override
    public Object convert(String str) throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            InvocationTargetException, MalformedURLException, ConversionException {
        String[] elements = this.splitter.pattern.split(str);
        for(int i = 0; i < elements.length; i++) {
            // Trimming keeps spaces around separators out of the element converter.
            if (elements[i] != null) {
                elements[i] = elements[i].trim();
            }
        }
        int length = elements.length;
        Object array = Array.newInstance(this.componentType, length);
        for(int i = 0; i < length; i++) {
            Object res = this.elementConverter.convert(elements[i]);
            // A null result leaves the slot at the array default: null for object component types,
            // zero or false for primitives.
            if (res != null) {
                Array.set(array, i, res);
            }
        }
        return array;
    }

    @Override public String toText(Object obj) {
        int length = Array.getLength(obj);
        String[] strings = new String[length];
        for(int i = 0; i < length; i++) {
            Object element = Array.get(obj, i);
            // Null elements leave their slot null in the strings passed to join.
            if (element != null) {
                strings[i] = this.elementConverter.toText(element);
            }
        }
        return this.splitter.join(strings);
    }
}
