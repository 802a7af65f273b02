package app.formats

/** Marks a field that is written as an array. */
@Retention(AnnotationRetention.RUNTIME)
annotation class ArrayFormat
