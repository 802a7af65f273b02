package util.bytes;

import java.util.Arrays;

/**
 * Utility class to make it easier to work with byte arrays.
 */
public final class HexBytes {
    /**
     * The byte array encapsulated by this instance.
     */
    public final byte[] bytes;

    /**
     * The hex values used to render the string representation of the byte arrays.
     */
    private final static String HEX_DIGITS = "0123456789abcdef";

    /**
     * Constructor defining the byte array to be encapsulated by this instance.
     *
     * @param bytes Array of bytes to be encapsulated by this instance.
     * @param length The logical length of the byte array (equal to or less than the actual allocated length).
     */
    public HexBytes(byte[] bytes, int length) {
        // Copies only the first length bytes, so later writes to the caller's array don't show
        // here; a length beyond the source array throws from arraycopy.
        this.bytes = new byte[length];
        System.arraycopy(bytes, 0, this.bytes, 0, length);
    }

    @Override public final boolean equals(Object o) {
        if (!(o instanceof HexBytes)) {
            return false;
        } else {
            // Equality is by content, matching hashCode, so instances with the same bytes work as
            // map keys.
            return Arrays.equals(((HexBytes)o).bytes, this.bytes);
        }
    }

    @Override public final int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Bytes(");
        {
            StringBuilder sb2 = new StringBuilder(bytes.length * 2);
            for(byte b : bytes) {
                // Masking maps a signed byte to 0..255, so -1 becomes 255 and renders as "ff"
                // instead of giving a negative index.
                int i = b & 0xff;
                sb2.append(HEX_DIGITS.charAt(i / 16));
                sb2.append(HEX_DIGITS.charAt(i % 16));
            }
            sb.append(sb2.toString());
        }
        sb.append(")");
        return sb.toString();
    }
}
