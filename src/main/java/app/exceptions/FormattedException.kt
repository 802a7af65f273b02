package app.exceptions

/** An exception whose message is a format filled in with the given arguments. */
class FormattedException(format: String, args: Array<Any>) : Exception(String.format(format, *args))
