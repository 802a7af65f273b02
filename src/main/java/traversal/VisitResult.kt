package traversal

/** What a tree walk does after visiting a node. */
enum class VisitResult {
    CONTINUE, SKIP_CHILDREN, REMOVE, STOP
}
