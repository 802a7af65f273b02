package app.text

/**
 * A user name as a display name: words split at spaces and underscores, each starting with a
 * capital ("john_doe" -> "John Doe").
 */
fun String.toNameCase(): String =
    split(' ', '_').filter { it.isNotEmpty() }.joinToString(" ") { word ->
        word.lowercase().replaceFirstChar { it.uppercase() }
    }
