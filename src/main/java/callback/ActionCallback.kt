package callback

/** A one-argument callback (a task's success handed to a lambda), under the name the share callback implements. */
typealias ActionCallback = (Any?) -> Any?
