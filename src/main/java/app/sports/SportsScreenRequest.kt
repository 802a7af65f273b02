package app.sports

import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import app.remote2.SyncLiveData
import com.google.firebase.perf.metrics.Trace
import metrics.PerfLoggerHolder

/**
 * The sports page's request of app.lambdas.SwitchLambda (case 13), standing alone so that the page
 * does not wait for the share and screen cases of that function object: maps each loading toggle
 * to a new sports home request.
 */
class SportsScreenRequest(val captured: Any?, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            13 -> {
                val b = o as Boolean
                val perfLogger = PerfLoggerHolder.logger
                // The trace spans only rebuilding the client and constructing the LiveData; it
                // stops before the result is returned.
                val trace = Trace.create("getSportsScreen")
                trace.start()
                val viewModel = captured as SportsViewModel
                Log.d("ABC_V_ getNewsScreen: ", "v2/home")
                AppContext.apiClient = ApiClientFactory.create()
                val syncLiveData = SyncLiveData(viewModel, 21)
                trace.stop()
                return syncLiveData
            }
        }
        return null
    }
}
