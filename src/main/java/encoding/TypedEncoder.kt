package encoding

import protoenc.EncoderContext

/** Writes an object of the class it is registered for into an encoding context. */
interface TypedEncoder {
    fun encode(value: Any, context: EncoderContext)
}
