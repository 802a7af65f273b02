/*
 * Exposes a Retrofit response as LiveData and, each time it gains its first active observer,
 * starts one fetch chosen by type on the IO dispatcher, passing itself so the fetch can publish
 * its result through deliver or setValue. Every branch follows the same steps: read
 * AppContext.job, copy the constructor values into locals, make sure the SharedPrefUtil singleton
 * exists and store it in AppContext.sharedPrefUtil, then launch the fetch under that job. When
 * AppContext.job is null nothing is launched and observers keep the last value set. Because
 * onActive runs again after every inactive-to-active transition, each reactivation starts a new
 * fetch.
 */
package app.remote2

import retrofit2.Response
import android.util.Log
import androidx.lifecycle.LiveData
import app.core.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.SharedPrefUtil
import app.errors2.ErrorViewModel

/**
 * searchQuery and itemsPerPage are handed unchanged to every fetch, and issuesDetailsViewModel is
 * the error target each fetch receives; type only selects the branch in onActive.
 */
class MoviesLiveData(
    private val searchQuery: String,
    private val itemsPerPage: Int,
    private val issuesDetailsViewModel: ErrorViewModel,
    private val type:Int
) : LiveData<Response<*>>(), ApiRepository {

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)
    /**
     * Same as setValue. LiveData.setValue must be called on the main thread, so a fetch running on
     * Dispatchers.IO has to switch to Main before calling this, and each call replaces the value
     * active observers see.
     */
    fun deliver(response: Response<*>) = setValue(response)


    // type picks the request that is started once the LiveData becomes active
    override fun onActive() {
        // Types 0 to 4 each have their own branch, and any other value, negative ones included,
        // falls through to the ItemPageFetch branch at the end.
        if (type == 0){
            Log.e("Repository", "onActive:" + 1)
            // The job becomes the parent of the launched coroutine, so cancelling AppContext.job
            // also cancels a fetch in progress.
            val context = AppContext.job
            if (context != null) {
                val searchQuery1 = searchQuery
                val itemsPerPage1 = itemsPerPage
                val liveData = this
                val errorViewModel = issuesDetailsViewModel
                // Double-checked creation: the outer check skips the lock once the instance
                // exists, and the inner check stops a thread that waited on the lock from creating
                // a second instance.
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                // Assigned on every activation, not only the first, so AppContext.sharedPrefUtil
                // points at the singleton before any fetch starts.
                AppContext.sharedPrefUtil = SharedPrefUtil.instance!!

                // A new scope is built on each activation, and the work runs on the IO pool, off
                // the main thread.
                CoroutineScope(Dispatchers.IO + context).launch {
                    ListFetchJob(searchQuery1,itemsPerPage1, liveData,errorViewModel)
                }
            }

        }else if(type == 1){
            val context = AppContext.job
            if (context != null) {
                val searchQuery1 = searchQuery
                val itemsPerPage1 = itemsPerPage
                val liveData = this
                val errorViewModel = issuesDetailsViewModel
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                AppContext.sharedPrefUtil = SharedPrefUtil.instance!!

                CoroutineScope(Dispatchers.IO + context).launch {
                    // Unlike types 0, 3 and 4 and the fallback, types 1 and 2 invoke the result of
                    // the constructor-style call with a trailing ().
                    FetchPageCoroutine(searchQuery1,itemsPerPage1, liveData,errorViewModel)()
                }
            }
        }else if(type == 2){
            val context = AppContext.job
            if (context != null) {
                val searchQuery1 = searchQuery
                val itemsPerPage1 = itemsPerPage
                val liveData = this
                val errorViewModel = issuesDetailsViewModel
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                AppContext.sharedPrefUtil = SharedPrefUtil.instance!!

                CoroutineScope(Dispatchers.IO + context).launch {
                    // Types 2 and 3 also pass the job itself into the fetch.
                    FetchPagedCoroutine(searchQuery1,itemsPerPage1, liveData,context,errorViewModel)()
                }
            }
        }else if(type == 3){
            val context = AppContext.job
            if (context != null) {
                val searchQuery1 = searchQuery
                val itemsPerPage1 = itemsPerPage
                val liveData = this
                val errorViewModel = issuesDetailsViewModel
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                AppContext.sharedPrefUtil = SharedPrefUtil.instance!!

                CoroutineScope(Dispatchers.IO + context).launch {
                    PagedFetchJob(searchQuery1,itemsPerPage1, liveData,context,errorViewModel)
                }
            }
        }else if(type == 4){
            Log.e("Repository", "onActive:" + 1)
            val context = AppContext.job
            if (context != null) {
                val searchQuery1 = searchQuery
                val itemsPerPage1 = itemsPerPage
                val liveData = this
                val errorViewModel = issuesDetailsViewModel
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                AppContext.sharedPrefUtil = SharedPrefUtil.instance!!

                CoroutineScope(Dispatchers.IO + context).launch {
                    SeriesDetailFetch(searchQuery1,itemsPerPage1, liveData,errorViewModel)
                }
            }

        }else{
            // Fallback for every type other than 0 to 4.
            Log.e("Repository", "onActive:" + 1)
            val context = AppContext.job
            if (context != null) {
                val searchQuery1 = searchQuery
                val itemsPerPage1 = itemsPerPage
                val liveData = this
                val errorViewModel = issuesDetailsViewModel
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                AppContext.sharedPrefUtil = SharedPrefUtil.instance!!

                CoroutineScope(Dispatchers.IO + context).launch {
                    ItemPageFetch(searchQuery1,itemsPerPage1, liveData,errorViewModel)
                }
            }
        }

    }
}
