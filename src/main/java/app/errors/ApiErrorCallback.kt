package app.errors

import app.errors2.ErrorViewModel

/**
 * A view model that takes the failures of a request through ErrorViewModel's posts; the language
 * list's request (WatchedMoviesLiveData 0) reports to one.
 */
open class ApiErrorCallback : ErrorViewModel()
