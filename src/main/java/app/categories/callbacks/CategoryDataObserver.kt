/*
 * Observes several view-model streams for the categories screen, with index choosing how each
 * emitted value is handled. Index 0 stores a new token pair in preferences, shows the loading
 * animation and starts a load. Index 2 hides the animation and triggers a refresh. Index 1 hides
 * it and, for a network error while activity.loaded is false, shows a retry alert. Any other index
 * caches the category list as JSON in a private file and shows it through a CategoryColorAdapter.
 * Every branch treats binding view g as the loading indicator.
 */
package app.categories.callbacks

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.auth.ErrorType
import app.callbacks3.AlertView
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.categories.CategoriesActivity
import app.alerts.AlerterFactory
import ui.music.CategoryColorAdapter
import retrofit2.Response
import java.io.FileOutputStream
import java.io.IOException

class CategoryDataObserver(val activity: CategoriesActivity, val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
        when (index) {

            0 -> {
                // Each index assumes its own payload type, so attaching this index to a stream of
                // another type fails here with ClassCastException.
                val tokenResponse = value as TokenResponse

                activity.tokenResponse = tokenResponse

                activity.sharedPrefUtil.put("TOKEN", tokenResponse.access)
                // Reads the refresh token from activity.tokenResponse, which was set just above,
                // so both keys come from the same response.
                activity.sharedPrefUtil.put("REFRESH_TOKEN", activity.tokenResponse.refresh)

                (activity.binding.g as LottieAnimationView).visibility = View.VISIBLE

                activity.viewModel.load()
            }

            2 -> {
                val response = value as Response<*>

                if ((activity.binding.g as LottieAnimationView).visibility == View.VISIBLE) {
                    (activity.binding.g as LottieAnimationView).visibility = View.GONE
                }

                activity.viewModel.refresh()
            }

            1 -> {
                val error = value as ErrorType

                if ((activity.binding.g as LottieAnimationView).visibility == View.VISIBLE) {
                    (activity.binding.g as LottieAnimationView).visibility = View.GONE
                }

                // AlertCallbacks, attached below as both show and hide listener, toggles loaded,
                // so this check depends on the alert's current state.
                if (error == ErrorType.NETWORK && !activity.loaded) {
                    val builder: AlerterFactory = AlerterFactory.create(activity)

                    builder.setErrorTitle()
                    builder.setRetryText()
                    builder.setAlertColor()
                    (builder.alert as AlertView?)?.setOnClickListener(CategoryClickListener(activity, 2))

                    // 10000 ms keeps the alert up for ten seconds; the second call below sets the
                    // same value again.
                    builder.setAlertDuration(10000L)
                    (builder.alert as AlertView?)?.setOnShowListener(AlertCallbacks(activity))

                    builder.setAlertDuration(10000L)
                    (builder.alert as AlertView?)?.setOnHideListener(AlertCallbacks(activity))

                    builder.postToUi()
                }
            }

            else -> {
                val categoryList = value as List<Nothing>

                if ((activity.binding.g as LottieAnimationView).visibility == View.VISIBLE) {
                    (activity.binding.g as LottieAnimationView).visibility = View.GONE
                }

                activity.musicResponse = categoryList

                val json: String = activity.gson.toJson(categoryList)

                // If the write fails, the cache file is not updated, but the on-screen list below
                // is still refreshed.
                try {
                    val fos: FileOutputStream = activity.openFileOutput(activity.cacheFileName, Context.MODE_PRIVATE)

                    fos.use { it.write(json.toByteArray()) }
                }

                catch (e: IOException) {
                    // Write failures are ignored
                }

                // musiclist is cleared first, so each emission replaces what is already there.
                activity.musiclist.clear()
                activity.musiclist.addAll(activity.musicResponse as ArrayList<Nothing>)

                // With an empty list no adapter is set, so the RecyclerView keeps whatever adapter
                // it had before.
                if (activity.musiclist.size > 0) {
                    val categoryColorAdapter = CategoryColorAdapter(activity, activity.musiclist)
                    (activity.binding.d as RecyclerView).adapter = categoryColorAdapter
                }
            }
        }
    }
}
