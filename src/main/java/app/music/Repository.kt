package app.music

import kotlinx.coroutines.CompletableJob

/**
 * The job of the current genre-list requests (MoviesByGenreViewModel's streams share it; the
 * newest request replaces it).
 */
object Repository {
    @JvmField
    var job: CompletableJob? = null
}
