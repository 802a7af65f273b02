/*
 * Starts one of twenty-three background fetches, chosen by kind, each time this LiveData gains its
 * first active observer. Every path reads AppContext.dispatcherHolder and does nothing if it is
 * null. Otherwise it creates the shared SharedPrefUtil once under a class lock, stores it in
 * AppContext.appManager, and launches the fetch on Dispatchers.IO with that job in the scope. The
 * fetch receives this object as its observer and the ErrorViewModel as its repository. That order
 * matters: the preference holder is in place before the coroutine starts, and the job parents
 * every launched fetch.
 */
package app.remote2

import retrofit2.Response
import android.util.Log
import androidx.lifecycle.LiveData
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.prefs.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * LiveData subclass that starts a repository operation on a background scope whenever it becomes active.
 *
 * Operations:
 *   0  - MovieListFetch          4 - FetchOnActiveCoroutine     8  - MoviesFetch       12 - OthersRequestContinuation
 *   1  - FavouriteCheckContinuation  5 - DefaultRequestContinuation  9 - watchedMoviesFetcher  13 - WatchedMoviesFetch
 *   2  - WatchedGamesFetcher     6 - LifestyleMoviesFetch       10 - FetchMusicCoroutine  14 - HomeMoviesFetch
 *   3  - HomeFeedFetcher         7 - CountryFetchJob            11 - FetchNews            15 - OldWatchedMoviesFetch
 *   16 - HomeFetch    17 - GenresRequestContinuation   18 - CountryWatchedMoviesFetch
 *   19 - WatchedMoviesRequestCoroutine  20 - SeriesFetch  21 - SportsLoader
 *   other - FetchWatchedMovies
 */
class SyncLiveData(
    val repository: ErrorViewModel,
    val kind: Int
) : LiveData<Response<*>>(), RemoteRepository {

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)


    /**
     * LiveData calls this when its active observer count goes from zero to one. A new fetch
     * therefore starts on every return to the active state, for example each time an observing
     * screen starts again after being stopped. No scope or job is kept here, so an earlier launch
     * is neither reused nor cancelled.
     */
    override fun onActive() {
        // kind is fixed at construction, so one instance always runs the same fetch on every
        // activation. Values outside 0 to 21, such as -1 or 22, all fall to the else branch.
        when (kind) {
            0 -> startSyncTask0()
            1 -> startSyncTask1()
            2 -> startSyncTask2()
            3 -> startSyncTask3()
            4 -> startSyncTask4Log()
            5 -> startSyncTask5()
            6 -> startSyncTask6()
            7 -> startSyncTask7()
            8 -> startSyncTask8()
            9 -> startSyncTask9()
            10 -> startSyncTask10()
            11 -> startSyncTask11()
            12 -> startSyncTask12()
            13 -> startSyncTask13()
            14 -> startSyncTask14()
            15 -> startSyncTask15()
            16 -> startSyncTask16()
            17 -> startSyncTask17()
            18 -> startSyncTask18()
            19 -> startSyncTask19()
            20 -> startSyncTask20()
            21 -> startSyncTask21()
            else -> {
                // The job is copied into a local so the null test and the later uses see the same
                // object. The local also lets the compiler treat it as non-null inside the if
                // block.
                val job = AppContext.dispatcherHolder
                // With no job, nothing is launched and the LiveData keeps whatever value it
                // already held, without reporting any error.
                if (job != null) {
                    // The unlocked test skips the lock once the instance exists. The second test
                    // inside the lock stops two threads that both saw null from each creating an
                    // SharedPrefUtil.
                    if (SharedPrefUtil.instance == null) {
                        // The lock is the SharedPrefUtil class object, the same monitor used by
                        // every startSyncTask method. Creation is therefore serialized across all
                        // kinds and all SyncLiveData instances.
                        synchronized(SharedPrefUtil::class.java) {
                            if (SharedPrefUtil.instance == null) {
                                SharedPrefUtil.instance = SharedPrefUtil()
                            }
                        }
                    }
                    // This is assigned on every activation, not only the first, so
                    // AppContext.appManager points at the shared instance before each fetch
                    // begins.
                    AppContext.appManager = SharedPrefUtil.instance!!
                    // Because the job is part of the scope's context, it becomes the parent of the
                    // launched coroutine. Cancelling dispatcherHolder cancels this fetch too. The
                    // scope itself is not stored anywhere.
                    CoroutineScope(Dispatchers.IO + job).launch {
                        // Unlike the numbered kinds, this call passes observer, job and repository
                        // by position, so their order must match the parameter order of
                        // FetchWatchedMovies.
                        FetchWatchedMovies(this@SyncLiveData, job,
                            repository
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 0. Every startSyncTask method follows this pattern: it needs dispatcherHolder, makes
     * sure SharedPrefUtil exists, then runs its fetch on IO with job as settings.
     */
    private fun startSyncTask0() {
        val job = AppContext.dispatcherHolder
        // If the job is null, this kind stays silent until the next zero-to-one observer change
        // finds a job set.
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            // The assignment comes before launch, so code running inside the coroutine already
            // sees appManager set.
            AppContext.appManager = SharedPrefUtil.instance!!
            // Dispatchers.IO keeps the request off the main thread; watchedMoviesFetcher shows the
            // response being handed back on Dispatchers.Main before it reaches the LiveData.
            CoroutineScope(Dispatchers.IO + job).launch {
                MovieListFetch(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 1 launches FavouriteCheckContinuation. Each activation starts a fresh one, even while
     * an earlier launch may still be running.
     */
    private fun startSyncTask1() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                FavouriteCheckContinuation(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 2 launches WatchedGamesFetcher. The arguments are named, so their order does not matter
     * here, but each name must match a parameter of the fetch.
     */
    private fun startSyncTask2() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                WatchedGamesFetcher(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 3 launches HomeFeedFetcher. The same job serves twice: once as the scope's parent and
     * once as the settings argument.
     */
    private fun startSyncTask3() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                HomeFeedFetcher(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 4 differs from the rest. It logs onActive:1 at error level under the Repository tag on
     * every activation, even when no job exists. FetchOnActiveCoroutine gets the repository as
     * store and receives no settings, but the job still parents the coroutine through the scope.
     */
    private fun startSyncTask4Log() {
        Log.e("Repository", "onActive:1")
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                FetchOnActiveCoroutine(
                    dataObserver = this@SyncLiveData,
                    store = repository
                )
            }
        }
    }

    /**
     * Kind 5 launches DefaultRequestContinuation with dataObserver, settings and userRepo, the
     * same three arguments most kinds pass.
     */
    private fun startSyncTask5() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                DefaultRequestContinuation(
                    dataObserver = this@SyncLiveData, settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 6 launches LifestyleMoviesFetch. The coroutine captures this@SyncLiveData, so this
     * instance stays reachable until the fetch finishes or is cancelled.
     */
    private fun startSyncTask6() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                LifestyleMoviesFetch(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 7 launches CountryFetchJob. launch returns at once, so onActive finishes before any
     * network work is done.
     */
    private fun startSyncTask7() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                CountryFetchJob(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 8 launches MoviesFetch. The fetch gets this instance only as dataObserver and has no
     * other reference to the kind that selected it.
     */
    private fun startSyncTask8() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                MoviesFetch(
                    dataObserver = this@SyncLiveData, settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 9 launches watchedMoviesFetcher, the top-level function in the next file, which
     * requests the movies.old.watched.free section and reports from the main thread.
     */
    private fun startSyncTask9() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                watchedMoviesFetcher(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 10 launches FetchMusicCoroutine, sharing the single SharedPrefUtil instance with every
     * other kind.
     */
    private fun startSyncTask10() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                FetchMusicCoroutine(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 11 launches FetchNews under the job read at activation. Replacing dispatcherHolder
     * afterwards does not move or cancel this launch.
     */
    private fun startSyncTask11() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                FetchNews(
                    dataObserver = this@SyncLiveData, settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 12 launches OthersRequestContinuation. The repository passed as userRepo is the only
     * object these fetches get besides the LiveData and the job.
     */
    private fun startSyncTask12() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                OthersRequestContinuation(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 13 launches WatchedMoviesFetch. Kinds 9, 13, 15, 18, 19 and the else branch each call a
     * different function despite similar names, so the kind value must match the exact function
     * intended.
     */
    private fun startSyncTask13() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                WatchedMoviesFetch(
                    dataObserver = this@SyncLiveData, settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 14 launches HomeMoviesFetch, which is a separate function from HomeFeedFetcher of kind
     * 3 and HomeFetch of kind 16.
     */
    private fun startSyncTask14() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                HomeMoviesFetch(
                    dataObserver = this@SyncLiveData, settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 15 launches OldWatchedMoviesFetch, not the watchedMoviesFetcher used by kind 9.
     */
    private fun startSyncTask15() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                OldWatchedMoviesFetch(
                    dataObserver = this@SyncLiveData, settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 16 launches HomeFetch under the same parent job as every other kind, so cancelling that
     * job stops it together with them.
     */
    private fun startSyncTask16() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                HomeFetch(
                    dataObserver = this@SyncLiveData, settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 17 launches GenresRequestContinuation; if the job was already cancelled at launch, the
     * coroutine is cancelled before doing any work.
     */
    private fun startSyncTask17() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                GenresRequestContinuation(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 18 launches CountryWatchedMoviesFetch, which is a separate function from
     * CountryFetchJob of kind 7.
     */
    private fun startSyncTask18() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                CountryWatchedMoviesFetch(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 19 launches WatchedMoviesRequestCoroutine with the same three named arguments as the
     * kinds around it.
     */
    private fun startSyncTask19() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                WatchedMoviesRequestCoroutine(
                    dataObserver = this@SyncLiveData,
                    settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 20 launches SeriesFetch. As with every kind, nothing is returned to onActive; any
     * result comes back through this LiveData.
     */
    private fun startSyncTask20() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                SeriesFetch(
                    dataObserver = this@SyncLiveData, settings = job,
                    userRepo = repository
                )
            }
        }
    }

    /**
     * Kind 21 is the highest listed kind and launches SportsLoader; kind 22 and above go to the
     * else branch instead.
     */
    private fun startSyncTask21() {
        val job = AppContext.dispatcherHolder
        if (job != null) {
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.appManager = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                SportsLoader(
                    dataObserver = this@SyncLiveData, settings = job,
                    userRepo = repository
                )
            }
        }
    }
}
