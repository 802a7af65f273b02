/*
 * Reacts to LiveData changes for GenreSelectActivity, with type choosing the role. Type 0 starts
 * createUser on the activity's view model. Type 1 takes a genre list, swaps the spinner for the
 * results grid and attaches a GenreChoiceAdapter. Any other type turns the create-user response
 * into userData or an errorMessage. Every branch reads the view model again through
 * getGenreSelectViewModel instead of keeping a reference to it.
 */
package app.recommendation

import com.pellenex.freelivetv.movies.models.recommendation.GenreNameListItem
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.adapters.GenreChoiceAdapter
import com.pellenex.freelivetv.movies.ui.recommendation.GenreSelectActivity

/**
 * Each instance has a single role fixed at construction, and only branch 1 uses t.
 */
class GenreActivityObserver(val activity: GenreSelectActivity, val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                activity.getGenreSelectViewModel().createUser()
            }

            1 -> {
                activity.genreNameList = (t as ArrayList<GenreNameListItem>)

                Log.d("471__", activity.genreNameList.toString())

                activity.binding.spinner.visibility = View.GONE
                activity.binding.resultsList.visibility = View.VISIBLE

                // The activity is passed as both the first and third arguments; the fragment
                // variant passes its activity and then itself as the selection listener.
                val adapter = GenreChoiceAdapter(activity, activity.genreNameList, activity)
                activity.binding.resultsList.adapter = adapter
            }

            else -> {
                try {

                    // Comparing with true routes a null response to the else path, where value!!
                    // throws and the catch sets an empty errorMessage.
                    if (activity.getGenreSelectViewModel().getCreateUserApiResponse().value?.isSuccessful == true) {
                        // A successful response with a null body also throws at body()!! and ends
                        // in the catch.
                        activity.getGenreSelectViewModel().userData.value =
                            activity.getGenreSelectViewModel().getCreateUserApiResponse().value!!.body()!!

                        val code = activity.getGenreSelectViewModel().getCreateUserApiResponse().value!!.code()
                    } else {
                        // Only 401 and 500 get a message; 400 and every other code set an empty
                        // string.
                        when (activity.getGenreSelectViewModel().getCreateUserApiResponse().value!!.code()) {
                            400 -> {
                                activity.getGenreSelectViewModel().errorMessage.value = ""
                            }

                            401 -> {
                                activity.getGenreSelectViewModel().errorMessage.value = "Unauthorized request"
                            }

                            500 -> {
                                activity.getGenreSelectViewModel().errorMessage.value = "Internal Error"
                            }

                            else -> {
                                activity.getGenreSelectViewModel().errorMessage.value = ""
                            }
                        }
                        Log.d("TAG", "Create user error")
                        val code = activity.getGenreSelectViewModel().getCreateUserApiResponse().value!!.code()

                    }
                } catch (e: Exception) {
                    Log.d("TAG", "Create user error")
                    e.printStackTrace()
                    activity.getGenreSelectViewModel().errorMessage.value = ""
                }
            }
        }
    }
}
