package holders

/**
 * Three views (or values) kept together; kind tells their users apart (27: a music category row's
 * layout, list and title).
 */
class ViewTriple(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int)
