package events

/** An event handed to the subscribers of its type: the type and what it carries. */
class EventArgs(val type: Class<*>, val payload: Any?)
