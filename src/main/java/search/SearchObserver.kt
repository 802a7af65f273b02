/*
 * Reacts to the search screen's live data, with i choosing what is observed. A token is saved to
 * shared preferences and the search runs again. A network error shows a retry alert unless loaded
 * is set. A search result is merged into one list for the results adapter. The default branch
 * turns the view model's stored HTTP response into either a result or an error message. Each
 * branch casts its value, so a mismatched i throws ClassCastException.
 */
package search

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.adapters.SearchResultsAdapter
import app.alerts.AlerterFactory
import com.pellenex.freelivetv.movies.models.SearchResult
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.search.SearchActivity
import app.auth.ErrorType
import retrofit2.Response

// i selects the observed data: 0 token, 1 errors, 2 search results, anything else the raw search response
class SearchObserver(val activity: SearchActivity, val i:Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(i){
            0->{
                activity.run {
                    tokenResponse = t as TokenResponse
                    // Both tokens are stored before the search runs again, and that call passes
                    // false, as the alert's retry through SearchClickListener does.
                    sharedPrefUtil.putString("TOKEN", tokenResponse.access)
                    sharedPrefUtil.putString("REFRESH_TOKEN", tokenResponse.refresh)
                    performSearch(binding.searchLayout.text.trim().toString(),false);
                }
            }
            1->{
                activity.run {
                    val errorData: ErrorType = t as ErrorType
                    // SearchSearchAlertListener sets and clears loaded on the alert's show and
                    // hide, so no further alert is built while it is set.
                    if (errorData == ErrorType.NETWORK&&!loaded) {
                        AlerterFactory.create(activity).apply {
                            setErrorTitle()
                            setRetryText()
                            setAlertColor()
                            alertView?.setOnClickListener(SearchClickListener(activity,1))
                            setAlertDuration(10000)
                            alertView?.setOnShowListener(SearchAlertListener(activity))
                            setAlertDuration(10000)
                            alertView?.`setOnHideListener$alerter_release`(SearchAlertListener(activity))
                            postToUi()
                        }
                    }
                }
            }
            2->{
                activity.run {
                    searchResponse = t as SearchResult
                    searchItems = ArrayList<Any>()
                    // Lists are added in the fixed order movies, series, posts, publishers, and
                    // null or empty ones are skipped. For example, 2 movies, no series and 1 post
                    // give 3 items, with the movies first.
                    if (searchResponse.movies != null && !searchResponse.movies.isEmpty()) {
                        searchItems.addAll(searchResponse.movies)
                    }
                    if (searchResponse.series != null && !searchResponse.series.isEmpty()) {
                        searchItems.addAll(searchResponse.series)
                    }
                    if (searchResponse.posts != null && !searchResponse.posts.isEmpty()) {
                        searchItems.addAll(searchResponse.posts)
                    }
                    if (searchResponse.publishers != null && !searchResponse.publishers.isEmpty()) {
                        searchItems.addAll(searchResponse.publishers)
                    }
                    // With no items, avatarView is shown and phoneView is hidden. Otherwise the
                    // reverse happens and the adapter goes on addressView.
                    if (searchItems.size > 0) {
                        binding.avatarView.isGone = true
                        binding.animationView.isGone = true
                        binding.animationView.isGone = true
                        binding.phoneView.isVisible = true
                        val adapter = SearchResultsAdapter(activity, searchItems)
                        binding.addressView.adapter = adapter
                    } else {
                        binding.animationView.isGone = true
                        binding.avatarView.isVisible = true
                        binding.phoneView.isGone = true
                    }
                }
            }
            else->{
                activity.run {
                    val response = t as Response<SearchResult>
                    searchViewModel.run {
                        try {
                            // This branch reads responseLiveData.value rather than the observed t.
                            // Any exception, including a null value or a null body reaching !!, is
                            // caught and posts an empty string to errorLiveData.
                            if (responseLiveData.value!!.isSuccessful) {
                                resultLiveData.value = responseLiveData.value!!.body()!!
                            } else {
                                // Only 500, 400 and 401 get fixed messages; any other code, such
                                // as 404, gives "Error fetching data 404".
                                val errorMessage = when (responseLiveData.value!!.code()) {
                                    500 -> "Internal Error"
                                    400 -> "Bad Request"
                                    401 -> "Unauthorized request"
                                    else -> "Error fetching data ${responseLiveData.value!!.code()}"
                                }
                                errorLiveData.setValue(errorMessage)
                            }
                        } catch (e: Exception) {
                            errorLiveData.setValue("");
                        }
                    }
                }
            }
        }
    }
}
