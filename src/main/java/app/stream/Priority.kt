package app.stream

/** How urgently a value is handled: a low one may be packed more tightly. */
enum class Priority {
    LOW, HIGH
}
