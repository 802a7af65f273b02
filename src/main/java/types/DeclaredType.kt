package types

/** The type a field or method declares for the value it holds. */
class DeclaredType(@JvmField val type: Class<*>)
