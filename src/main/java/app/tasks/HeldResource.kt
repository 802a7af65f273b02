package app.tasks

/** A held resource: what it holds, and how it is given back once no one uses it. */
interface HeldResource<T> {
    fun get(): T

    fun run()
}
