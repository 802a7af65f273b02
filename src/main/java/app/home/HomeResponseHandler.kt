/*
 * Acts as a one-argument callback for HomeActivity whose caseId picks its job: 0 turns the view
 * model's stored API response into LiveData messages, and any other value saves an OTT
 * availability flag. In case 0 the parameter is only cast, and the status is read from
 * viewModel.apiResponse, so that value must be set before the callback runs.
 */
package app.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pellenex.freelivetv.movies.models.ott.CountryAvailability
import com.pellenex.freelivetv.movies.ui.HomeActivity
import retrofit2.Response

/**
 * Callback for HomeActivity: case 0 handles the API response,
 * any other case stores the OTT country availability.
 */
class HomeResponseHandler(
    private val activity: HomeActivity,
    private val caseId: Int
) : (Any?) -> Unit {
    override fun invoke(parameter: Any?) {
        when (caseId) {
            0 -> {
                // The cast sits outside the try, so a parameter that is not a Response throws
                // ClassCastException to the caller.
                parameter as Response<*>
                val viewModel = activity.homeActivityViewModel

                val resultLiveData: MutableLiveData<String> = viewModel.resultLiveData
                try {
                    // A null anywhere along the !! chain throws NullPointerException, which the
                    // catch below turns into an empty result message.
                    if (viewModel.apiResponse.value!!.isSuccessful()) {
                        // a successful response publishes its body
                        viewModel.errorLiveData.postValue(viewModel.apiResponse.value!!.body()!!)
                        viewModel.apiResponse.value!!.code()
                    } else {
                        // Example: 401 posts "Unauthorized request" and 500 posts "Internal
                        // Error", while 400 and any unlisted code such as 404 post an empty
                        // string.
                        when (viewModel.apiResponse.value!!.code()) {
                            400 -> {
                                resultLiveData.postValue("")
                            }

                            401 -> {
                                resultLiveData.postValue("Unauthorized request")
                            }

                            500 -> {
                                resultLiveData.postValue("Internal Error")
                            }

                            else -> {
                                resultLiveData.postValue("")
                            }
                        }
                        Log.d("TAG", "Create user error")
                        viewModel.apiResponse.value!!.code()
                    }
                } catch (se: Exception) {
                    Log.d("TAG", "Create user error")
                    se.printStackTrace()
                    resultLiveData.postValue("")
                }
            }

            else -> {
                val available = (parameter as CountryAvailability).available
                // The flag is stored under "OTT_AVAILABLE" as true or false, exactly as the
                // availability reports it.
                if (available) {
                    activity.prefManager.putBoolean("OTT_AVAILABLE", true)
                } else {
                    activity.prefManager.putBoolean("OTT_AVAILABLE", false)
                }
            }
        }
    }

}
