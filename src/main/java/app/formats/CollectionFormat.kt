package app.formats

/** Marks a field that is written as a collection. */
@Retention(AnnotationRetention.RUNTIME)
annotation class CollectionFormat
