package app.formats

/** Marks a field that is written as a nested object. */
@Retention(AnnotationRetention.RUNTIME)
annotation class ObjectFormat
