package billing

/** Which accessor a method is, by its name's prefix (get, is, set), with the prefix's length. */
enum class AccessorKind(val prefix: Int) {
    GET(3),
    IS(2),
    SET(3),
    NONE(0)
}
