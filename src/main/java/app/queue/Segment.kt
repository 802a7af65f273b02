package app.queue

/**
 * A node of a linked list of segments; its prev link is the segment before it.
 */
abstract class Segment(prev: Segment?) : LinkedNode(prev)
