package app.scheduler

/**
 * A heap that holds HeapNodes.
 */
interface HeapOwner
