package com.pellenex.freelivetv.movies.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView

/**
 * The two search screens' kinds of the feed SDK's shared SearchTextWatcher (3 the tabbed search,
 * 4 the search with recent searches), standing alone so that these screens do not wait for the
 * feed screens of that class. Same kinds; both act after the text changes.
 */
class SearchQueryWatcher(val owner: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            3 -> {
                val ElasticSearchActivity = owner as ElasticSearchActivity
                try {
                    // Below three characters the results are cleared and no search runs.
                    if (s!!.toString().length >= 3) {
                        ElasticSearchActivity.performSearch(s.toString())
                    } else {
                        ElasticSearchActivity.binding.animationView.visibility = View.GONE
                        ElasticSearchActivity.searchOttResponse.clear()
                        ElasticSearchActivity.elasticSearchAdapter.notifyDataSetChanged()
                        ElasticSearchActivity.updateTabs()
                    }
                } catch (e: Exception) {
                    // On failure only the animation is hidden, and the results stay as they were.
                    ElasticSearchActivity.binding.animationView.visibility = View.GONE
                }

            }
            4 -> {
                val activity = owner as SearchActivity
                try {
                    // Searching starts at two characters. Shorter text shows recent searches
                    // instead.
                    if (s!!.toString().length >= 2) {
                        activity.performSearch(s.toString(), false)
                    } else {
                        (activity.binding.lottieView as LottieAnimationView).visibility = View.GONE
                        (activity.binding.emptyLayout as LinearLayout).visibility = View.GONE
                        activity.loadRecentSearches()
                    }
                } catch (e: Exception) {
                    (activity.binding.lottieView as LottieAnimationView).visibility = View.GONE
                    (activity.binding.emptyLayout as LinearLayout).visibility = View.GONE
                    activity.loadRecentSearches()
                }
            }
        }
    }
}
