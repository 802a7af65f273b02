package app.events

/** Something a stream sends to its subscribers beside its items. */
open class Event
