/*
 * Holds a single network response for observers, with the stage given at construction choosing
 * which of twelve fetch routines runs each time it becomes active. Every branch takes the same
 * steps. It skips everything when AppContext.job is null, makes sure the shared SharedPrefUtil
 * exists and is stored in AppContext.prefUtil, then launches the routine on the IO dispatcher with
 * AppContext.job as parent. Each routine receives the tag, this object to set its value, and the
 * error source.
 */
package app.remote2

import retrofit2.Response
import app.core.AppContext
import android.util.Log
import androidx.lifecycle.LiveData
import app.errors2.ErrorViewModel
import app.prefs.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * tag is passed unchanged to every routine; stage is read only in onActive, so it fixes one
 * routine for the lifetime of this object.
 */
class PageLiveData(private val tag: String,
                   private val source: ErrorViewModel,
                   private val stage:Int):LiveData<Response<*>>(), AuthRepository {

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)


    /**
     * Stage 0 routine; FetchUserMoviesJob receives the parent job along with the tag, this object
     * and the error source.
     */
    private fun loadFirst(){
        val job = AppContext.job
        if (job!=null) {
            // Double-checked lock: the outer test skips locking once the instance exists, and the
            // inner test stops two threads that both saw null from each creating one.
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.prefUtil = SharedPrefUtil.instance!!
            // AppContext.job is the parent, so cancelling it cancels this fetch; every activation
            // creates a new scope and fetch rather than reusing one.
            CoroutineScope(Dispatchers.IO + job).launch {
                FetchUserMoviesJob(tag,this@PageLiveData,job,source)
            }
        }
    }

    /**
     * Stage 1 routine, with the same setup as loadFirst, running WatchedSeriesCoroutine.
     */
    private fun loadSecond(){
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
            CoroutineScope(Dispatchers.IO + job).launch {
                WatchedSeriesCoroutine(tag,this@PageLiveData,job,source)
            }
        }
    }

    /**
     * Stage 2 routine; a PagedListLoader is built here and its load() does the work inside the
     * coroutine.
     */
    private fun loadThird(){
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
            CoroutineScope(Dispatchers.IO + job).launch {
                PagedListLoader(tag,this@PageLiveData,job,source).load()
            }
        }
    }

    /**
     * Stage 3 routine; unlike most routines, ActiveFetchJob is not given the job, though it still
     * runs with that job as parent.
     */
    private fun loadFourth(){
        Log.e("Repository", "onActive:1")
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
            CoroutineScope(Dispatchers.IO + job).launch {
                ActiveFetchJob(tag,this@PageLiveData,source)
            }
        }
    }

    /**
     * Stage 4 routine, running WatchedMoviesCoroutine with the parent job.
     */
    private fun loadFifth(){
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
            CoroutineScope(Dispatchers.IO + job).launch {
                WatchedMoviesCoroutine(tag,this@PageLiveData,job,source)
            }
        }
    }

    /**
     * Stage 5 routine, running MovieRequestSync with the parent job.
     */
    private fun loadSixth(){
        val job = AppContext.job
        if (job!=null){
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.prefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO+ job).launch {
                MovieRequestSync(tag,this@PageLiveData,job,source)
            }
        }
    }

    /**
     * Stage 6 routine; like loadFourth it does not pass the job, and WatchedMoviesLoader is built
     * and loaded inside the coroutine.
     */
    private fun loadSeventh(){
        Log.e("Repository", "onActive:1")
        val job = AppContext.job
        if (job!=null){
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.prefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO+ job).launch {
                WatchedMoviesLoader(tag,this@PageLiveData,source).load()
            }
        }
    }

    /**
     * Stage 7 routine; MovieDetailsLoader is built with the parent job, and its load() runs inside
     * the coroutine.
     */
    private fun loadEighth(){
        val job = AppContext.job
        if (job!=null){
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.prefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO+ job).launch {
                MovieDetailsLoader(tag,this@PageLiveData,job,source).load()
            }
        }
    }

    /**
     * Stage 8 routine; WatchedListFetcher is built with the parent job and started with fetch()
     * rather than load().
     */
    private fun loadNinth(){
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
            CoroutineScope(Dispatchers.IO + job).launch {
                WatchedListFetcher(tag,this@PageLiveData,job,source).fetch()
            }
        }
    }

    /**
     * Stage 9 routine, running FetchNewsByCategory with the parent job.
     */
    private fun loadTenth(){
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
            CoroutineScope(Dispatchers.IO + job).launch {
                FetchNewsByCategory(tag,this@PageLiveData,job,source)
            }
        }
    }

    /**
     * Stage 10 routine, running CategoryMoviesFetch with the parent job.
     */
    private fun loadEleventh(){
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
            CoroutineScope(Dispatchers.IO + job).launch {
                CategoryMoviesFetch(tag,this@PageLiveData,job,source)
            }
        }
    }


    /**
     * Runs each time the number of active observers goes from zero to one, so an observer that
     * becomes active again triggers the stage's fetch again.
     */
    override fun onActive() {
        // Stages 0 to 10 map to the numbered load methods in order; for example, stage 5 runs
        // loadSixth and so MovieRequestSync.
        when(stage){
            0->{
                loadFirst()
            }
            1-> {
                loadSecond()
            }
            2->{
                loadThird()
            }

            3->{
                loadFourth()
            }

            4->{
                loadFifth()
            }

            5->{
                loadSixth()
            }

            6->{
                loadSeventh()
            }

            7->{
                loadEighth()
            }

            8->{
                loadNinth()
            }

            9->{
                loadTenth()
            }

            10->{
                loadEleventh()
            }

            else-> {
                // Any stage outside 0 to 10, such as -1 or 11, lands here and runs ItemFetchJob
                // with the parent job, using the same setup written inline.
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
                    CoroutineScope(Dispatchers.IO + job).launch {
                        ItemFetchJob(tag,this@PageLiveData,job,source)
                    }
                }
            }
        }

    }
}
