/*
 * Holds the response of one list fetch for observers and starts that fetch whenever it becomes
 * active. Stage 0 runs FetchListCoroutine and any other stage runs LoadMoviesContinuation. Both
 * run on the IO dispatcher under AppContext.job, and both are given this object to deliver into
 * and the error source for failures.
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

class ListLiveData(private val args:ArrayList<String>,
                   private val type:String?,
                   private val page:Int,
                   private val source:ErrorViewModel,
                   private val stage:Int) : LiveData<Response<*>>(), RemoteSource
{

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)
    // Goes through the public setValue, so it must also be called on the main thread.
    fun setResult(response: Response<*>) = setValue(response)


    private fun loadPage(){
        Log.e("Repository", "onActive:1")
        val job = AppContext.job
        // When AppContext.job is null, nothing is launched and the value stays as it was.
        if (job!=null){
            if (SharedPrefUtil.instance == null) {
                // Double-checked creation of the shared SharedPrefUtil instance, which is then
                // stored in AppContext.prefUtil before the fetch starts.
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.prefUtil = SharedPrefUtil.instance!!
            // AppContext.job is the parent, so cancelling it cancels this fetch; each activation
            // builds a new scope and starts a new fetch.
            CoroutineScope(Dispatchers.IO+ job).launch {
                FetchListCoroutine(args,type,page,this@ListLiveData,source)
            }
        }
    }

    override fun onActive() {
        when(stage){
            0->{
                loadPage()
            }
            else-> {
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
                    CoroutineScope(Dispatchers.IO + job).launch {
                        LoadMoviesContinuation(args,type,page,this@ListLiveData,source)
                    }
                }
            }

        }

    }
}
