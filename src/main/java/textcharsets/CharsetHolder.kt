package textcharsets

/** The charset the tracks cache file is written in. */
object CharsetHolder {
    @JvmField
    val CHARSET = Charsets.UTF_8
}
