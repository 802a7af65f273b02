/*
 * Routes the home screen's asynchronous results back into HomeFragment, with one instance per
 * result kind chosen by the integer passed at construction. invoke casts its argument to the type
 * its branch expects, so callers must pair each callbackType with the matching payload. The three
 * response branches ignore that argument and read the status from a HomeViewModel LiveData, so the
 * response must already be stored there. They publish a successful body to another LiveData and
 * turn failures into text on homeScreen. Other branches save tokens, record error text, merge
 * posts, cache the home list to a file and set up the adapter, or show a retry alert for network
 * errors.
 */
package app.home2

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.splash.body
import app.splash.code
import app.splash.isSuccessful
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.homie.Homie
import com.pellenex.freelivetv.movies.models.homie.HomieItem
import com.pellenex.freelivetv.movies.ui.home.HomeFragment
import app.callbacks3.AlertView
import app.auth.ErrorType
import app.home.ActionClickListener
import app.alerts.AlerterFactory
import app.callbacks.ActionCallback
import retrofit2.Response
import java.io.FileOutputStream
import java.io.IOException

/**
 * callbackType is fixed per instance: 0 to 6 select the branches below, and any other value treats
 * the argument as an ErrorType.
 */
class HomeFragmentCallback(
    private val fragment: HomeFragment,
    private val callbackType: Int
) : ActionCallback {
    override fun invoke(param: Any?) {
        when (callbackType) {
            0 -> { // create user api response
                // The cast value is unused; status comes from createUserApiResponse, and a null
                // value or body there throws from !! into the catch below, which leaves homeScreen
                // empty.
                val params = param as Response<*>
                val homeViewModel: HomeViewModel = fragment.homeViewModel
                val homeScreenLiveData: MutableLiveData<String> = fragment.homeViewModel.homeScreen
                try {
                    if (fragment.homeViewModel.createUserApiResponse.value!!.isSuccessful) {
                        fragment.homeViewModel.errorData.value =
                            fragment.homeViewModel.createUserApiResponse.value!!.body()!!
                        fragment.homeViewModel.createUserApiResponse.value!!
                            .code()
                    } else {
                        var eText = ""
                        // Only 500 and 401 produce visible text; 400 and every other code, for
                        // example 404, post an empty string to homeScreen.
                        when (fragment.homeViewModel.createUserApiResponse.value!!
                            .code()) {
                            500 -> {
                                eText = "Internal Error"
                                homeScreenLiveData.value = eText
                            }
                            400 -> {
                                eText = ""
                                homeScreenLiveData.value = eText
                            }
                            401 -> {
                                eText = "Unauthorized request"
                                homeScreenLiveData.value = eText
                            }
                            else -> {
                                eText = ""
                                homeScreenLiveData.value = eText
                            }
                        }
                        Log.d("TAG", "Create user error")
                        fragment.homeViewModel.createUserApiResponse.value!!.code()
                    }
                } catch (e: Exception) {
                    Log.d("TAG", "Create user error")
                    e.printStackTrace()
                    homeScreenLiveData.value = ""
                }
            }
            1 -> { // Access token received
                val params = param as TokenResponse
                // Each branch from here on first hides binding view f if it is showing; this one
                // shows it again after the tokens are stored.
                if ((fragment.binding!!.f as LottieAnimationView).visibility == View.VISIBLE) (fragment.binding!!.f as LottieAnimationView).visibility =
                    View.GONE
                fragment.tokenResponse = params
                // Both tokens are written to shared preferences under TOKEN and REFRESH_TOKEN
                // before loading is toggled and featured is set to 1.
                fragment.sharedPrefUtil.putString(
                    "TOKEN",
                    fragment.tokenResponse.access
                )
                fragment.sharedPrefUtil.putString(
                    "REFRESH_TOKEN",
                    fragment.tokenResponse.refresh
                )
                (fragment.binding!!.f as LottieAnimationView).visibility = View.VISIBLE
                fragment.homeViewModel.toggleLoading()
                fragment.homeViewModel.featured.value = 1
            }
            2 -> { // error message received
                val params = param as String
                if ((fragment.binding!!.f as LottieAnimationView).visibility == View.VISIBLE) (fragment.binding!!.f as LottieAnimationView).visibility =
                    View.GONE
                fragment.pendingJson = params
                // The message is kept in pendingJson in every case, but it is logged only when
                // non-empty and not exactly "Unauthorized request", the text the 401 branches put
                // on homeScreen.
                if (fragment.pendingJson.isNotEmpty() && fragment.pendingJson != "Unauthorized request") {
                    Log.d(
                        fragment.logTag,
                        "Error Msg: ${fragment.pendingJson}"
                    )
                }
            }
            3 -> { // page data response
                val params = param as Response<*>
                if ((fragment.binding!!.f as LottieAnimationView).visibility == View.VISIBLE) (fragment.binding!!.f as LottieAnimationView).visibility =
                    View.GONE
                val homeViewModel: HomeViewModel = fragment.homeViewModel
                val eText: MutableLiveData<String> = fragment.homeViewModel.homeScreen
                val loadingStateLiveData: LiveData<Response<*>> =
                    fragment.homeViewModel.pageState
                try {
                    // Reads pageState rather than the cast argument; a success copies the body
                    // into pageResult, while a failure maps codes to text, so a 404 becomes "Error
                    // fetching data 404". A null state or body lands in the catch and posts an
                    // empty string.
                    if (loadingStateLiveData.value!!.isSuccessful) {
                        fragment.homeViewModel.pageResult.value = loadingStateLiveData.value!!.body()!!
                    } else {
                        when (loadingStateLiveData.value!!.code()) {
                            500 -> {
                                eText.value = "Internal Error"
                            }
                            400 -> {
                                eText.value = "Bad Request"
                            }
                            401 -> {
                                eText.value = "Unauthorized request"
                            }
                            else -> {
                                eText.value = "Error fetching data ${loadingStateLiveData.value!!.code()}"
                            }
                        }
                    }
                } catch (e: Exception) {
                    eText.value = ""
                }
            }
            4 -> { // posts received
                val params = param as List<Posts>
                if ((fragment.binding!!.f as LottieAnimationView).visibility == View.VISIBLE) (fragment.binding!!.f as LottieAnimationView).visibility =
                    View.GONE
                (fragment.binding!!.g as ProgressBar).visibility = View.GONE
                // resumeReady stays true only on the not-paused path; the paused path clears it
                // together with dataReady after merging.
                fragment.resumeReady = true
                if (fragment.paused) {
                    // While paused the posts are appended to the existing list as HomieItems
                    // carrying latestNews, and only the new range is announced: with 10 rows and 3
                    // posts this calls notifyItemRangeInserted(10, 3).
                    val newPos = fragment.getHomeResponse().size
                    // These as casts need the list to be an ArrayList; any other List
                    // implementation throws ClassCastException.
                    for (post in params as ArrayList<Posts>) {
                        val homieItem = HomieItem()
                        homieItem.latestNews = post
                        fragment.getHomeResponse().add(homieItem)
                    }
                    fragment.homePageParentAdapter.notifyItemRangeInserted(
                        newPos,
                        fragment.getHomeResponse().size - newPos
                    )
                    fragment.dataReady = false
                    fragment.resumeReady = false
                } else {
                    // Otherwise the posts are stored in postsList and setupAdapter is called.
                    fragment.postsList = (params as ArrayList<Posts>)
                    fragment.setupAdapter()
                }
            }
            5 -> { // banner data response
                val params = param as Response<*>
                if ((fragment.binding!!.f as LottieAnimationView).visibility == View.VISIBLE) (fragment.binding!!.f as LottieAnimationView).visibility =
                    View.GONE
                val homeViewModel: HomeViewModel = fragment.homeViewModel
                fragment.requireAppContext()
                val homeScreen: MutableLiveData<String> = fragment.homeViewModel.homeScreen
                val loadingState: LiveData<Response<*>> =
                    fragment.homeViewModel.loadingState
                try {
                    // Same status handling as the page branch, but the source is loadingState and
                    // a success fills bannerData.
                    if (loadingState.value!!.isSuccessful) {
                        fragment.homeViewModel.bannerData.value = loadingState.value!!.body()!!
                    } else {
                        when (loadingState.value!!.code()) {
                            500 -> {
                                homeScreen.value = "Internal Error"
                            }
                            400 -> {
                                homeScreen.value = "Bad Request"
                            }
                            401 -> {
                                homeScreen.value = "Unauthorized request"
                            }
                            else -> {
                                homeScreen.value = "Error fetching data ${loadingState.value!!.code()}"
                            }
                        }
                    }
                } catch (e: Exception) {
                    homeScreen.value = ""
                }
            }
            6 -> { // home data received
                var homeList = param as Homie
                if ((fragment.binding!!.f as LottieAnimationView).visibility == View.VISIBLE) (fragment.binding!!.f as LottieAnimationView).visibility =
                    View.GONE
                // homeResponse is replaced, not merged, and the cast requires the home list to be
                // an ArrayList.
                fragment.homeResponse = homeList.home as ArrayList<HomieItem>
                // The special-event row goes in at index 1, after the first home row. Its title
                // and its items come from element 0.
                if (homeList.specialEvent.isNotEmpty()) {
                    val servicesItem = HomieItem()
                    servicesItem.specialEventTitle = homeList.specialEvent[0].title
                    servicesItem.specialEvent = homeList.specialEvent[0].specialEventItems
                    // Inserting at index 1 needs at least one home row; with an empty home list
                    // this add throws IndexOutOfBoundsException.
                    fragment.getHomeResponse().add(1, servicesItem)
                }
                Log.d("ABC__homeResponse", fragment.getHomeResponse().toString())
                val fos: FileOutputStream?
                val json =
                    fragment.gson.toJson(fragment.getHomeResponse())
                val context = fragment.requireAppContext()
                // An IOException is ignored, so a failed cache write still lets the branch mark
                // data ready and set up the adapter.
                try {
                    fos = context
                        .openFileOutput(fragment.cacheFileName, Context.MODE_PRIVATE)
                    val content = json.toByteArray(Charsets.UTF_8)
                    fos.use { it.write(content) }
                } catch (e: IOException) {
                }
                // dataReady is set before setupAdapter is called.
                fragment.dataReady = true
                fragment.setupAdapter()
            }
            else -> {
                val errorType = param as ErrorType
                if ((fragment.binding!!.f as LottieAnimationView).visibility == View.VISIBLE) (fragment.binding!!.f as LottieAnimationView).visibility =
                    View.GONE
                // Only a NETWORK error with no refresh pending shows an alert; other error types
                // just hide view f.
                if (errorType === ErrorType.NETWORK && !fragment.pendingRefresh) {
                    // The alert gets an error title and retry text, routes taps to
                    // ActionClickListener with action 16, stays up for 10000 ms (10 seconds), and
                    // notifies IpDetailsListener when shown and when hidden.
                    AlerterFactory.create(fragment.requireAppContext()).apply {
                        setErrorTitle()
                        setRetryText()
                        setAlertColor()
                        (alertView as AlertView?)?.setOnClickListener(
                            ActionClickListener(
                                fragment,
                                16
                            )
                        )
                        setAlertDuration(10000L)
                        (alertView as AlertView?)?.setOnShowListener(IpDetailsListener(fragment))
                        setAlertDuration(10000L)
                        (alertView as AlertView?)?.`setOnHideListener$alerter_release`(IpDetailsListener(fragment))
                    }.post()
                }
            }
        }
    }
}
