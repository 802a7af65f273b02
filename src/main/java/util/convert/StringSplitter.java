/*
 * Keeps a comma pattern for splitting a list and joins an array of parts back into one text.
 */
package util.convert;

import java.util.regex.Pattern;

/**
 * Splits a comma separated list and joins one back.
 */
public final class StringSplitter {
    public final Pattern pattern = Pattern.compile(",");

    public String join(String[] parts) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // The separator goes before every part but the first, so {"a", "b"} gives "a, b" and
            // no parts give "".
            if (i > 0) {
                text.append(", ");
            }
            text.append(parts[i]);
        }
        return text.toString();
    }
}
