package app.json

/**
 * How each ASCII character is written inside a JSON string: 0 as it is, 1 by its replacement (a \u escape),
 * any other value is the character written after a backslash.
 */
object JsonEscapes {
    @JvmField
    val flags = ByteArray(128)

    @JvmField
    val replacements = arrayOfNulls<String>(128)

    init {
        for (c in 0 until 0x20) {
            flags[c] = 1
            replacements[c] = "\\u" + String.format("%04x", c)
        }
        flags['"'.code] = '"'.code.toByte()
        flags['\\'.code] = '\\'.code.toByte()
        flags['\b'.code] = 'b'.code.toByte()
        flags['\t'.code] = 't'.code.toByte()
        flags['\n'.code] = 'n'.code.toByte()
        flags['\u000C'.code] = 'f'.code.toByte()
        flags['\r'.code] = 'r'.code.toByte()
    }
}
