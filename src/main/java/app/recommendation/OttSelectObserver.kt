/*
 * One observer class serves three LiveData sources of an OttSelectActivity and picks its behaviour
 * by the kind given at construction. Kind 0 hands the loading response to the view model, kind 1
 * shows a received platform list, and any other kind turns the create-user response into a result
 * or an error message. The observed value is cast without a check, so each kind must be registered
 * only on a source of the matching type or a ClassCastException follows.
 */
package app.recommendation

import com.pellenex.freelivetv.movies.models.recommendation.PlatformListItem
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.adapters.PlatformChoiceAdapter
import com.pellenex.freelivetv.movies.ui.recommendation.OttSelectActivity
import retrofit2.Response

class OttSelectObserver(private val activity: OttSelectActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the type; handleCreateUserResponse reads the response from
                // the view model itself.
                obj as Response<*>?

                activity.platformSelectViewModel.handleCreateUserResponse()
            }
            1 -> {
                obj as ArrayList<PlatformListItem>
                // Stored before the adapter is built, because the adapter is given
                // activity.platformList.
                activity.platformList = obj
                Log.d("471__", obj.toString())
                (activity).binding.spinner.visibility=View.GONE
                (activity).binding.resultsList.visibility= View.VISIBLE

                val ottSelectAdapter = PlatformChoiceAdapter(activity, (activity).platformList, activity)
                (activity).binding.resultsList.adapter = ottSelectAdapter
            }

            else -> {
                obj as Response<*>?

                val mldErrorMessage = (activity).platformSelectViewModel.errorMessage15
                try{

                    // Reads the response from the view model, not from obj; an unset
                    // createUserApiResponse or a null value or body ends in the catch below, which
                    // posts an empty message.
                    if (activity.platformSelectViewModel.createUserApiResponse.value!!.isSuccessful){
                        activity.platformSelectViewModel.createUserResult.value = activity.platformSelectViewModel.createUserApiResponse.value!!.body()!!
                        activity.platformSelectViewModel.createUserApiResponse.value!!.code()

                    }else{
                        when (activity.platformSelectViewModel.createUserApiResponse.value!!.code()) {
                            // A 400 posts an empty message, like any unlisted code; only 500 and
                            // 401 get text.
                            400 -> { mldErrorMessage.value = ""
                            }
                            500 -> { mldErrorMessage.value = "Internal Error" }
                            401 -> { mldErrorMessage.value = "Unauthorized request" }
                            else -> { mldErrorMessage.value = "" }
                        }
                        Log.d("TAG", "Create user error")
                        activity.platformSelectViewModel.createUserApiResponse.value!!.code()

                    }
                }
                catch (e:Exception){
                    Log.d("TAG", "Create user error")
                    e.printStackTrace()
                    mldErrorMessage.value = ""
                }

            }

        }
    }


}
