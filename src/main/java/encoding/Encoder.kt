package encoding

import barcode.EncoderContext

/** Writes the characters of a Data Matrix message that its encodation takes, as codewords. */
interface Encoder {
    fun encode(encoderContext: EncoderContext)
}
