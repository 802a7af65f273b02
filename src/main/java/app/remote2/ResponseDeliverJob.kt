package app.remote2

import app.core.AppContext
import retrofit2.Response

/**
 * Deliver a response, then cancel the shared job.
 */
suspend fun responseDeliverJob(repository: MoviesLiveData, response: Response<*>) {
    repository.deliver(response)
    // Cancelled only after delivery; throws if no shared job is set.
    AppContext.job!!.cancel(null)
}
