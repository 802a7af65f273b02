/*
 * Reacts to the posts screen's LiveData streams, with kind choosing which stream an instance
 * handles. Kind 0 stores a new token pair in shared preferences and reloads the page. Kind 1 shows
 * a retry alert on network errors. Kind 2 turns the view model's responseResult into either
 * postsResult or an error message. Any other kind appends a page of posts to the adapter and shows
 * an empty-state text when a page comes back empty. Both the token refresh and the alert's retry
 * re-enter loadCategory, so a reload follows the same path as the first load.
 */
package ui.postsbycategory

import app.alerts.AlerterFactory
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.auth.ErrorType
import app.callbacks3.AlertView
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.postsbycategory.PostsByCategoryActivity
import retrofit2.Response

class PostsCategoryObserver(@JvmField val activity: PostsByCategoryActivity, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(newData: Any?) {
        when (kind) {
            0 -> {
                val resource = newData as TokenResponse
                activity.tokenResponse = resource
                activity.sharedPrefUtil.putString("TOKEN", activity.tokenResponse.access)
                activity.sharedPrefUtil.putString("REFRESH_TOKEN", activity.tokenResponse.refresh)
                // The reload only starts after both tokens are stored in the activity and in
                // preferences.
                activity.postsByCategoryViewModel.loadCategory(activity.pageNumber, activity.category2.category)
            }
            1 -> {
                val errorType = newData as ErrorType
                // Only one network alert is shown at a time.
                if (errorType == ErrorType.NETWORK) {
                    // isLastPage is toggled by the AlertVisibilityListener hooks registered below;
                    // while it is true, no new alert is built.
                    if (!activity.isLastPage) {
                        val alerter = AlerterFactory.create(activity)
                        alerter.setErrorTitle()
                        alerter.setRetryText()
                        alerter.setAlertColor()
                        // Kind 1 makes a tap on the alert reload the current page rather than
                        // close the screen.
                        val clickListener = PostsCategoryClickListener(activity, 1)
                        val alertView = alerter.target as AlertView?
                        if (alertView != null) {
                            alertView.setOnClickListener(clickListener)
                        }
                        alerter.setAlertDuration(10000L)
                        // The same listener class is attached for show and hide; which of its two
                        // methods each hook calls decides the flag value.
                        val showListener = AlertVisibilityListener(activity)
                        val shownAlertView = alerter.target as AlertView?
                        if (shownAlertView != null) {
                            shownAlertView.setOnShowListener(showListener)
                        }
                        alerter.setAlertDuration(10000L)
                        val hideListener = AlertVisibilityListener(activity)
                        val hiddenAlertView = alerter.target as AlertView?
                        if (hiddenAlertView != null) {
                            hiddenAlertView.setOnHideListener(hideListener)
                        }
                        // Nothing is posted until every listener and the duration are set on the
                        // alert.
                        alerter.postToUi()
                    }
                }
            }
            2 -> {
                // This cast only checks the type; the value actually read below is
                // responseResult's current value, not newData.
                newData as Response<*>?
                val viewModel = activity.postsByCategoryViewModel
                val message = viewModel.errorMessage1
                val response2 = viewModel.responseResult
                val results = viewModel.postsResult

                try {
                    // A successful response with a null body throws at !! and lands in the catch,
                    // which sets an empty message.
                    if ((response2.value!! as Response<*>).isSuccessful) {
                        results.value = (response2.value!! as Response<*>).body()!!
                    } else {
                        // Example: a 404 falls to the else branch and sets "Error fetching data
                        // 404".
                        when ((response2.value!! as Response<*>).code()) {
                            400 -> {
                                message.value = "Bad Request"
                            }
                            401 -> {
                                message.value = "Unauthorized request"
                            }
                            500 -> {
                                message.value = "Internal Error"
                            }
                            else -> {
                                message.value = "Error fetching data " + (response2.value!! as Response<*>).code()
                            }
                        }
                    }
                } catch (e: Exception) {
                    message.value = ""

                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val posts = newData as ArrayList<Posts>
                activity.posts.addAll(posts)
                activity.horizontalPostsAdapter.notifyDataSetChanged()
                // An empty page ends loading. If nothing has loaded at all, the first text is
                // shown; an empty page after earlier results shows the second.
                if (posts.size == 0) {
                    if (activity.posts.size == 0) {
                        (activity.binding.emptyText as TextView).setText(activity.getString(2132017651))
                    } else {
                        (activity.binding.emptyText as TextView).setText(activity.getString(2132017390))
                    }
                    // isRefreshing, the hidden spinner and the visible text are set only for an
                    // empty page; non-empty pages leave them unchanged.
                    activity.isRefreshing = true
                    (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                    (activity.binding.emptyText as TextView).visibility = View.VISIBLE
                }
            }
        }
    }
}
