package app.formats

/** Marks a field that is written as a map. */
@Retention(AnnotationRetention.RUNTIME)
annotation class MapFormat
