package dom

/** An element node of a document tree (what element predicates test). */
open class DomElement : DomNode()
