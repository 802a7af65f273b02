/*
 * Handles the untyped result passed to it for the news fragment, reading it as a token response
 * for option 0 and as an error message for any other option.
 */
package app.news

import android.util.Log
import android.view.View
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.news.NewsFragment

class NewsCallback(private val fragment: NewsFragment, private val option: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (option) {
            0 -> {
                with(fragment) {
                    // Stores both tokens, shows the animation, then flips loading so the view
                    // model's responseResult switchMap yields a new response.
                    tokenResponse = p1 as TokenResponse
                    sharedPrefUtil.put("TOKEN", tokenResponse.access)
                    sharedPrefUtil.put("REFRESH_TOKEN", tokenResponse.refresh)
                    binding.animationView.visibility = View.VISIBLE
                    newsViewModel.toggleLoading()
                }
            }
            else -> {
                val errorMessage = p1 as String
                with(fragment) {
                    if (binding.animationView.visibility == View.VISIBLE)
                        binding.animationView.visibility = View.GONE
                    pendingQuery = errorMessage
                    // An empty message or the 401 text is kept in pendingQuery but is not logged.
                    if (pendingQuery.isNotEmpty() && pendingQuery != "Unauthorized request") {
                        Log.d(TAG, "Error Msg: ${pendingQuery}")
                    }
                }
            }
        }
    }
}
