package protoenc

import encoding.TypedEncoder
import java.io.OutputStream

/**
 * Where an object is encoded: the output, the encoders of objects and of plain values by class, and the
 * encoder of whatever has none.
 */
class EncoderContext(
    @JvmField val output: OutputStream?,
    @JvmField val objectEncoders: Map<*, *>,
    @JvmField val valueEncoders: Map<*, *>,
    @JvmField val fallback: TypedEncoder,
)
