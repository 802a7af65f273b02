package flow

/** Marks a result slot that no element has filled yet (single, first). */
object Uninitialized
