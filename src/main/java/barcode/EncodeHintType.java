/*
 * Keys for the hints map given to BarcodeWriter.encode; MIN_SIZE and MAX_SIZE are deprecated.
 */
package barcode;

/**
 * Hints passed to barcode encoders.
 */
public enum EncodeHintType {
    ERROR_CORRECTION,

    CHARACTER_SET,

    DATA_MATRIX_SHAPE,

    @Deprecated
    MIN_SIZE,

    @Deprecated
    MAX_SIZE,

    MARGIN,

    PDF417_COMPACT,

    PDF417_COMPACTION,

    PDF417_DIMENSIONS,

    AZTEC_LAYERS,

    QR_VERSION,

    GS1_FORMAT
}
