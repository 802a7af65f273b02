/*
 * Acts as the switchMap function for OthersViewModel, so each change of the loading flag calls
 * invoke and swaps in a new source. Each call replaces the shared AppContext.apiClient and returns
 * a new SyncLiveData for the view model. Branch 0 passes code 0, and any other branch passes code
 * 12 inside a performance trace.
 */
package app.others

import android.util.Log
import androidx.lifecycle.LiveData
import app.core.AppContext
import app.auth.ApiClientFactory
import app.remote2.SyncLiveData
import com.google.firebase.perf.metrics.Trace

// Builds the live data source for the categories (branch 0) or the others screen.
class SourceTransform : (Boolean) -> LiveData<Any> {
    constructor(viewModel: OthersViewModel, extra: Int)
    {
        branch = extra
        this.viewModel = viewModel
    }

    val branch: Int
    val viewModel: OthersViewModel

    override fun invoke(didOne: Boolean) : LiveData<Any> {
        when (branch)
        {
            0 ->
            {
                Log.d("ABC_V_ getCategories: ", "v2/categories")

                // The shared client is rebuilt on every reload, and both branches overwrite the
                // same AppContext field.
                AppContext.apiClient = ApiClientFactory.create()
                return SyncLiveData(viewModel, 0) as LiveData<Any>
            }
            else ->
            {
                // The trace spans only client creation and SyncLiveData construction, stopping
                // before the source is returned.
                val tracer: Trace = Trace.create("getOthersScreen")
                tracer.start()
                Log.d("ABC_V_ getOthers: ", "getOthersScreen:=> v2/home")

                AppContext.apiClient = ApiClientFactory.create()
                val response = SyncLiveData(viewModel, 12)
                tracer.stop()
                return response as LiveData<Any>
            }
        }
    }
}
