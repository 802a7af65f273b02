package app.formats

/** Marks a field that is written as a number, boolean or character. */
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimitiveFormat
