/*
 * Publishes the response via setResult, then cancels the shared AppContext.b job.
 */
package app.remote2

import app.core.AppContext
import retrofit2.Response

fun responseCompletionJob(attributes: ListLiveData, responseBody: Response<*>) {
    attributes.setResult(responseBody)
    AppContext.b!!.cancel()
}
