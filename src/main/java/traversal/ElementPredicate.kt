package traversal

import dom.DomElement

/** Whether an element matches, tested within the tree of root. */
interface ElementPredicate {
    fun test(root: DomElement, element: DomElement): Boolean
}
