package factory

/** Which sort of instance a factory makes. */
enum class InstanceKind {
    DEFAULT
}
