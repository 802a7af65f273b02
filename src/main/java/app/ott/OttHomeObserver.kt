/*
 * Turns LiveData changes into state on OttHomeFragment, with the constructor's type choosing one
 * of five roles. Types 0 and 2 read a Retrofit Response from the view model and pass its body on
 * to genreLiveData or userMoviesLiveData, or put an error message into dataLiveData. Types 1 and 3
 * take the parsed home list or user recommendation, store it on the fragment, set a ready flag,
 * then call refreshCache and maybeLoadAds. Any other type treats the value as an ErrorType, hides
 * the loading animation and may show a network alert.
 */
package app.ott

import com.tapadoo.alerter.Alerter
import com.pellenex.freelivetv.movies.R
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.models.ott.OttHomeItem
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserSpecificRecommendation
import app.listeners.ViewClickListener
import retrofit2.Response

class OttHomeObserver(val owner: app.ott.OttHomeFragment, val type: Int) :
    Observer<Any?> {
    /**
     * Branches 0 and 2 ignore data and read the view model's response LiveData directly.
     */
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val viewModel = owner.ottViewModel
                val errorLiveData = viewModel.dataLiveData
                val apiLiveData = viewModel.ottHomeLiveData
                try {
                    // If the value is null or not a Response, the cast throws and the catch below
                    // runs; isSuccessful holds for codes 200 to 299.
                    if ((apiLiveData.getValue() as Response<*>).isSuccessful()) {
                        // The !! throws when the body is null, which also lands in the catch.
                        viewModel.genreLiveData.setValue((apiLiveData.getValue() as Response<*>).body()!!)
                    } else {
                        // For example, a 404 matches no case and goes to else, giving "Error
                        // fetching data 404".
                        when ((apiLiveData.getValue() as Response<*>).code()) {
                            400 -> {
                                errorLiveData.setValue("Bad Request")
                            }

                            401 -> {
                                errorLiveData.setValue("Unauthorized request")
                            }

                            500 -> {
                                errorLiveData.setValue("Internal Error")
                            }

                            else -> {
                                errorLiveData.setValue(
                                    "Error fetching data " + (apiLiveData.getValue() as Response<*>).code()
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the casts, a null body or setValue posts this fixed
                    // message instead of a status code.
                    errorLiveData.setValue("")
                }
            }

            1 -> {
                // The cast is unchecked, so the element type is not verified here; a null value
                // passes the cast and then fails at the !! below.
                val ottData = data as ArrayList<OttHomeItem>?
                if ((owner.binding!!.data as LottieAnimationView).visibility == View.VISIBLE) {
                    (owner.binding!!.data as LottieAnimationView).visibility = View.GONE
                }
                // The placeholder inserted below goes into the same list object that is assigned
                // here.
                owner.ottHomeResponse = ottData!!
                // An empty list logs null here.
                Log.d("477__1", owner.ottHomeResponse.firstOrNull()?.banners.toString() + "/n/n/n")
                // The flag is set before refreshCache and maybeLoadAds so both run with it already
                // true, and they run after the insert so they see the list with its placeholder.
                owner.dataReady = true
                // The placeholder goes at index 1, or at index 0 when the list is empty. The
                // placeholder moves every later item up one index.
                owner.ottHomeResponse.add(
                    minOf(1, owner.ottHomeResponse.size),
                    OttHomeItem(
                        emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                        false, false, true
                    )
                )
                owner.refreshCache()
                owner.maybeLoadAds()
                Log.d("1251__", owner.ottHomeResponse.toString())
            }

            2 -> {
                val viewModel = owner.ottViewModel
                val errorLiveData = viewModel.dataLiveData
                val apiLiveData = viewModel.recommendationLiveData
                try {
                    // Same handling as type 0, but for the recommendation response, with
                    // successful bodies going to userMoviesLiveData.
                    if ((apiLiveData.getValue() as Response<*>).isSuccessful()) {
                        viewModel.userMoviesLiveData.setValue((apiLiveData.getValue() as Response<*>).body()!!)
                    } else {
                        when ((apiLiveData.getValue() as Response<*>).code()) {
                            400 -> {
                                errorLiveData.setValue("Bad Request")
                            }

                            401 -> {
                                errorLiveData.setValue("Unauthorized request")
                            }

                            500 -> {
                                errorLiveData.setValue("Internal Error")
                            }

                            else -> {
                                errorLiveData.setValue(
                                    "Error fetching data " + (apiLiveData.getValue() as Response<*>).code()
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    errorLiveData.setValue("")
                }
            }

            3 -> {
                // This cast to a non-null type throws if data is null.
                val ottUserSpecificData = data as UserSpecificRecommendation
                owner.ottUserSpecificRecommendation = ottUserSpecificData
                // Pairs with dataReady from type 1; whichever branch runs second makes the same
                // refresh and ad calls with both flags set.
                owner.userSpecificReady = true
                owner.refreshCache()
                owner.maybeLoadAds()
                Log.d("1252__", owner.ottUserSpecificRecommendation.userMovies.toString())
            }

            else -> {
                // Reached for every type other than 0 to 3.
                val responseType = data as ErrorType?
                if ((owner.binding!!.data as LottieAnimationView).visibility == View.VISIBLE) {
                    (owner.binding!!.data as LottieAnimationView).visibility = View.GONE
                }
                // Show the network alert unless one is already on screen
                if (responseType == ErrorType.NETWORK && !owner.wasHiddenBefore) {
                    // requireActivity throws if the fragment is not attached.
                    val alert = Alerter.create(owner.requireActivity())
                    alert.setTitle(R.string.alerter_error_title)
                    alert.setText(R.string.alerter_retry_text)
                    alert.setBackgroundColorRes(R.color.alerter_error)
                    val clickListener = ViewClickListener(owner, 28)
                    alert.setOnClickListener(clickListener)
                    // 10000 ms keeps the alert up for ten seconds.
                    alert.setDuration(10000L)
                    // The show and hide listeners are separate instances but write the same owner
                    // field: true while the alert is visible, so further NETWORK errors are
                    // skipped, and false again once it hides.
                    alert.setOnShowListener(AlertVisibilityListener(owner))
                    alert.setDuration(10000L)
                    alert.setOnHideListener(AlertVisibilityListener(owner))
                    alert.show()
                }
            }
        }
    }
}
