package app.reactive

import app.events.Event

/** Receives a stream's items, then its end or its error, and the events sent beside them. */
interface Subscriber<T> {
    fun onNext(value: T)

    fun onComplete()

    fun onError(e1: Throwable)

    fun onEvent(event: Event)
}
