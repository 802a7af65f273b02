package dom

/** A node of a parsed document tree: its children in order, and the parent it hangs under. */
abstract class DomNode {
    @JvmField
    var parentNode: DomNode? = null

    @JvmField
    val childNodes: MutableList<DomNode> = ArrayList()

    /** The parent; only asked of a node inside a tree. */
    val parent: DomNode
        get() = parentNode!!

    fun childCount(): Int = childNodes.size

    fun children(): List<DomNode> = childNodes

    fun nextSibling(): DomNode? {
        val siblings = parentNode?.childNodes ?: return null
        val index = siblings.indexOf(this)
        return if (index + 1 < siblings.size) siblings[index + 1] else null
    }

    /** Takes this node (with its children) out of its parent. */
    fun detach() {
        parentNode?.childNodes?.remove(this)
        parentNode = null
    }
}
