package collect

/** A list that cannot be changed (what Sequences.copyOf makes). */
typealias ImmutableSequence = List<Any?>
