package transforms

import com.google.firebase.messaging.s_2
import util.convert.Converter

/**
 * s_2 as the converter finder (kind 17, built by A_2 kind 29): the given matcher (d) first, then arrays (g),
 * primitives (c) or the library types (f). Null when none converts the type.
 */
fun s_2.H(type: Class<*>): Converter? = (d as TransformMatcher?)?.match(type) ?: when {
    type.isArray -> (g as TransformMatcher).match(type)
    type.isPrimitive -> (c as TransformMatcher).match(type)
    else -> (f as TransformMatcher).match(type)
}
