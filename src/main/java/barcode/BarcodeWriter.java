/*
 * Encodes text into a BitMatrix for a barcode format, taking a raw hints map and able to throw
 * WriterException.
 */
package barcode;

import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

/**
 * Barcode writer interface
 */
public interface BarcodeWriter {

    BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException;

}
