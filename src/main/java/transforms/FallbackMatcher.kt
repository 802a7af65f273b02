/*
 * Maps each primitive class to a SimpleTypeConverter of a fixed mode; any other class, boxed types
 * included, gets null.
 */
package transforms

import util.convert.Converter
import util.convert.SimpleTypeConverter

/** The converters of the primitive types (SimpleTypeConverter's modes for their boxed forms). */
class FallbackMatcher : TransformMatcher {
    /**
     * The match is against each TYPE constant, so int's class gets mode 12 but Integer's class
     * gets null.
     */
    override fun match(type: Class<*>): Converter? = when (type) {
        java.lang.Boolean.TYPE -> SimpleTypeConverter(5)
        java.lang.Byte.TYPE -> SimpleTypeConverter(6)
        java.lang.Character.TYPE -> SimpleTypeConverter(7)
        java.lang.Double.TYPE -> SimpleTypeConverter(9)
        java.lang.Float.TYPE -> SimpleTypeConverter(11)
        java.lang.Integer.TYPE -> SimpleTypeConverter(12)
        java.lang.Long.TYPE -> SimpleTypeConverter(13)
        java.lang.Short.TYPE -> SimpleTypeConverter(14)
        else -> null
    }
}
