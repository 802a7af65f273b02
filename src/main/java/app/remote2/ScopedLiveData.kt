/*
 * Holds the response of one read-movies fetch and starts FetchReadMoviesJob each time it becomes
 * active, provided AppContext.job is set. Unlike the other holders in this package it has no
 * stage, and its coroutine context also includes the owner.
 */
package app.remote2

import retrofit2.Response
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.prefs.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData

class ScopedLiveData(private val owner:RemoteCallErrorLogger,
                     private val tag:String,
                     private val source:ErrorViewModel):LiveData<Response<*>>() {

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)


    override fun onActive() {
        val job = AppContext.job
        if (job!=null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.prefUtil = SharedPrefUtil.instance!!
            // owner is added to the context, so it must be a CoroutineContext element; because it
            // is added last, it replaces any element with the same key coming from the dispatcher
            // or the job.
            CoroutineScope(Dispatchers.IO + job + owner).launch {
                FetchReadMoviesJob(tag,this@ScopedLiveData,job,source)
            }
        }
    }
}
