/*
 * Handles every LiveData value the TV shows screen observes, choosing what to do by kind and
 * casting the value to the type that kind expects. Every kind except 0 first hides the loading
 * view if it is visible. Kind 0 stores the tokens and toggles refreshing in TvShowsViewModel,
 * which starts the home and genre requests again. Kinds 2 and 4 turn those responses into results
 * or error messages. Kinds 3 and 5 fill the fragment's cache data, and any other kind may show a
 * retry alert.
 */
package app.tvshows

import com.tapadoo.alerter.Alerter
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicSeriesResponseItem
import com.pellenex.freelivetv.movies.ui.tv.loadingView
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.models.SeriesResponse
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.tv.TvShowsFragment
import retrofit2.Response

/**
 * kind picks the branch in onChanged; a value of the wrong type for its kind throws
 * ClassCastException.
 */
class TvShowsObserver(val fragment: TvShowsFragment, val kind:Int) : Observer<Any?> {
    override fun onChanged(one: Any?) {
        when(kind){
            0->{
                fragment.tokenResponse = one as TokenResponse
                fragment.sharedPrefUtil.saveString("TOKEN", fragment.tokenResponse.access)
                fragment.sharedPrefUtil.saveString("REFRESH_TOKEN", fragment.tokenResponse.refresh)
                // The loading view is shown here and hidden by whichever later kind arrives.
                // Toggling refreshing afterwards makes both switchMap sources in TvShowsViewModel
                // start new requests.
                fragment.binding.loadingView.setVisibility(View.VISIBLE)
                (fragment.tvShowsViewModel).uiState.setValue(2)
                (fragment.tvShowsViewModel).toggleRefreshing()
            }
            1->{
                val errorMessage: String = one as String
                if (fragment.binding.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.binding.loadingView.setVisibility(View.GONE)
                }
                fragment.pendingJson = errorMessage
                // An empty message and the 401 text are not logged, but the message is kept in
                // pendingJson either way.
                if (errorMessage.isNotEmpty() && fragment.pendingJson != "Unauthorized request") {
                    Log.d(fragment.logTag, "Error Msg: " + fragment.pendingJson)
                }
            }
            2->{
                // This only checks the argument's type. The response actually read below is the
                // current value of genreSeries, so this cast throws outside the try if the
                // argument is not a Response.
                one as Response<*>
                if (fragment.binding.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.binding.loadingView.setVisibility(View.GONE)
                }
                val errorMsgLiveData: MutableLiveData<String> = fragment.tvShowsViewModel.errorMessage
                val homeScreenResponse: LiveData<*> =
                    fragment.tvShowsViewModel.genreSeries
                // Any exception here, such as a null LiveData value or a null body reaching !!,
                // ends with an empty error message rather than propagating.
                try {
                    if ((homeScreenResponse.value!! as Response<*>).isSuccessful) {
                        fragment.tvShowsViewModel.genreSeriesResults
                            .setValue((homeScreenResponse.value!! as Response<*>).body()!!)
                    } else {
                        val code: Int = (homeScreenResponse.value!! as Response<*>).code()
                        // Known codes get fixed texts. For example, a 404 falls to else and gives
                        // "Error fetching data 404".
                        when (code) {
                            400 -> errorMsgLiveData.value = "Bad Request"
                            401 -> errorMsgLiveData.value = "Unauthorized request"
                            500 -> errorMsgLiveData.value = "Internal Error"
                            else -> errorMsgLiveData.value =
                                "Error fetching data " + (homeScreenResponse.value!! as Response<*>).code()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    errorMsgLiveData.value = ""
                }

            }
            3->{
                val genres = one as List<Genre>
                if (fragment.binding.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.binding.loadingView.setVisibility(View.GONE)
                }
                // The cast needs the list to be an ArrayList, or it throws. cacheReady is set
                // before saveSeriesCache is called.
                fragment.placeholderItem.genreNameList = genres as ArrayList<Genre>
                fragment.cacheReady = true
                fragment.saveSeriesCache()
            }
            4->{
                // This is the same handling as kind 2, but it reads homeScreen and sends a
                // successful body to homeResults.
                one as Response<*>
                if (fragment.binding.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.binding.loadingView.setVisibility(View.GONE)
                }
                val errorMsgLiveData: MutableLiveData<String> = fragment.tvShowsViewModel.errorMessage
                val homeScreenResponse: LiveData<*> =
                    fragment.tvShowsViewModel.homeScreen
                try {
                    if ((homeScreenResponse.value!! as Response<*>).isSuccessful) {
                        fragment.tvShowsViewModel.homeResults
                            .setValue((homeScreenResponse.value!! as Response<*>).body()!!)
                    } else {
                        val code: Int = (homeScreenResponse.value!! as Response<*>).code()
                        when (code) {
                            400 -> errorMsgLiveData.value = "Bad Request"
                            401 -> errorMsgLiveData.value = "Unauthorized request"
                            500 -> errorMsgLiveData.value = "Internal Error"
                            else -> errorMsgLiveData.value =
                                "Error fetching data " + (homeScreenResponse.value!! as Response<*>).code()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    errorMsgLiveData.value = ""
                }

            }
            5->{
                val seriesList = one as ArrayList<DynamicSeriesResponseItem>
                if (fragment.binding.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.binding.loadingView.setVisibility(View.GONE)
                }
                // The same list object is kept both for display and for caching. All flags are set
                // before saveSeriesCache and displayAdsAndSeries are called.
                fragment.seriesResponseList = seriesList
            (fragment).seriesResponseListForCaching = fragment.seriesResponseList

            fragment.cachePending = true
            fragment.dataLoaded = true
            fragment.saveSeriesCache()
            fragment.displayAdsAndSeries()
            }
            else->{
                val e = one as ErrorType
                if (fragment.binding.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.binding.loadingView.setVisibility(View.GONE)
                }
                // Only network errors show an alert, and only while hasLoaded is false.
                // AlertListener sets it true on show, so another network error while the alert is
                // visible adds no second one.
                if (e == ErrorType.NETWORK) {
                    if (!fragment.hasLoaded) {
                        // Tapping the alert goes to TabClickActionListener with kind 16, and the
                        // alert lasts 10000 ms, ten seconds.
                        val alert = Alerter.create(fragment.requireActivity())
                        alert.setTitle(R.string.alerter_error_title)
                        alert.setText(R.string.alerter_retry_text)
                        alert.setBackgroundColorRes(R.color.alerter_error)
                        val clickListener = app.tabs.TabClickActionListener(fragment, 16)
                        alert.setOnClickListener(clickListener)
                        alert.setDuration(10000L)
                        val showListener = AlertListener(fragment)
                        alert.setOnShowListener(showListener)
                        alert.setDuration(10000L)
                        val hideListener = AlertListener(fragment)
                        alert.setOnHideListener(hideListener)
                        alert.show()
                    }
                }
            }
        }
        return
    }
}
