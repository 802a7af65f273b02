/*
 * Maps a requested class to a SimpleTypeConverter whose mode is that class's position in a fixed
 * list of eighteen library types, but only for positions up to size.
 */
package instance

import transforms.TransformMatcher
import util.convert.Converter
import util.convert.SimpleTypeConverter
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.net.URL
import java.util.Currency
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * The converters of the first size + 1 library types that SimpleTypeConverter handles, each by its mode (the
 * type's index in TYPES).
 */
class SizedRegistry(@JvmField val size: Int) : TransformMatcher {
    override fun match(type: Class<*>): Converter? {
        val mode = TYPES.indexOf(type)
        // indexOf gives -1 for a class not in TYPES, which falls outside 0..size; with size 4,
        // BigInteger gets mode 4 while Boolean, at index 5, gets null.
        return if (mode in 0..size) SimpleTypeConverter(mode) else null
    }

    companion object {
        private val TYPES = listOf(
            Class::class.java, AtomicInteger::class.java, AtomicLong::class.java, BigDecimal::class.java,
            BigInteger::class.java, java.lang.Boolean::class.java, java.lang.Byte::class.java,
            java.lang.Character::class.java, Currency::class.java, java.lang.Double::class.java, File::class.java,
            java.lang.Float::class.java, java.lang.Integer::class.java, java.lang.Long::class.java,
            java.lang.Short::class.java, String::class.java, TimeZone::class.java, URL::class.java,
        )
    }
}
