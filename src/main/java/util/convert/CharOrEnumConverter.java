package util.convert;

import java.lang.reflect.Array;

/**
 * Mode 0 converts a string to and from an array of characters of the given component type; any
 * other mode converts to and from a constant of the given enum type by name.
 */
public final class CharOrEnumConverter implements Converter {
    public final int charOrEnumConverter;

    public final Class type;

    public CharOrEnumConverter(int i, Class cls) {
        this.charOrEnumConverter = i;
        this.type = cls;
    }

    @Override
    public Object convert(String str) {
        switch (this.charOrEnumConverter) {
            case 0: {
                char[] toCharArray = str.toCharArray();
                Object obj = toCharArray;
                int length = toCharArray.length;
                Class cls = this.type;
                // For primitive char, the char[] from toCharArray is returned as is; otherwise,
                // for example with Character, a new array of that component type is filled with
                // each char boxed by Array.set.
                if (cls != Character.TYPE) {
                    obj = Array.newInstance(this.type, length);
                    for (int i = 0; i < length; i++) {
                        Array.set(obj, i, toCharArray[i]);
                    }
                }
                return obj;
            }
        }
        // Enum.valueOf needs an exact name match, so "red" does not match RED, and it throws
        // IllegalArgumentException on a miss.
        return Enum.valueOf(this.type, str);
    }

    @Override
    public String toText(Object obj) {
        switch (this.charOrEnumConverter) {
            case 0: {
                int length = Array.getLength(obj);
                String str;
                if (this.type == Character.TYPE) {
                    str = new String((char[]) obj);
                } else {
                    StringBuilder builder = new StringBuilder(length);
                    for (int i = 0; i < length; i++) {
                        Object obj2 = Array.get(obj, i);
                        // Null elements are skipped, so a Character array {'a', null, 'b'} becomes
                        // "ab".
                        if (obj2 != null) {
                            builder.append(obj2);
                        }
                    }
                    str = builder.toString();
                }
                return str;
            }
        }
        // name() is used instead of toString(), so the text is the exact name that Enum.valueOf in
        // convert accepts.
        return ((Enum) obj).name();
    }
}
