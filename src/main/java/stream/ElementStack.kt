package stream

/** The elements open at the current point of the input, the innermost last. */
class ElementStack(capacity: Int) : ArrayList<Any?>(capacity)
