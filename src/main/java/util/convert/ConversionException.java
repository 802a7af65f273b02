/*
 * Formats its message with String.format and passes it, an empty argument array and the value 10
 * to CodedException.
 */
package util.convert;

import billing.CodedException;

public final class ConversionException extends CodedException {
    public ConversionException(String str, Object... objArr) {
        super(String.format(str, objArr), new Object[0], 10);
    }
}
