package transforms

import util.convert.Converter

/** Finds the converter between text and values of a class, or null when it has none for it. */
interface TransformMatcher {
    fun match(type: Class<*>): Converter?
}
