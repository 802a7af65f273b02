/*
 * Reacts to the elastic search screen's live data, with i choosing what is observed. An error of
 * type NETWORK raises a retry alert unless searchPending is set. That flag is set and cleared
 * through ElasticSearchAlertListener on the alert's show and hide, so no new alert is built while
 * it is set. A result is stored on the activity and then either fills the list and refreshes the
 * tabs or brings up nameView.
 */
package search

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.AlerterFactory
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearch
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import app.auth.ErrorType
import app.home.adapter.HomeAdapter

// i selects the observed data: 0 errors, anything else search results
class ElasticSearchObserver(
    val activity: ElasticSearchActivity,
    val i: Int
) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        when(i){
            0->{
                activity.run {
                    val errorData: ErrorType = response as ErrorType
                    // Other error types are ignored, and the cast throws if the value is not an
                    // ErrorType.
                    if (errorData == ErrorType.NETWORK&&!searchPending) {
                        AlerterFactory.create(activity).apply {
                            setErrorTitle()
                            setRetryText()
                            setAlertColor()
                            // A click on the alert goes to ElasticSearchClickListener with i equal
                            // to 2, which runs the search again with the trimmed query.
                            alertView?.setOnClickListener(ElasticSearchClickListener(activity,2))
                            setAlertDuration(10000)
                            alertView?.setOnShowListener(ElasticSearchAlertListener(activity))
                            setAlertDuration(10000)
                            alertView?.`setOnHideListener$alerter_release`(ElasticSearchAlertListener(activity))
                            postToUi()
                        }
                    }
                }
            }
            else->{
                activity.run {
                    // The result is kept on the activity so that the all-results header can
                    // rebuild its adapter later without a new search.
                    searchOttResponse=response as ElasticSearch
                    if (!searchOttResponse.isEmpty()) {
                        if (binding.nameView.isVisible) {
                            binding.nameView.isGone = true
                        }
                        binding.animationView.isGone = true
                        binding.itemsList.isVisible = true
                        elasticSearchAdapter=HomeAdapter(activity,searchOttResponse)
                        val layoutManager= LinearLayoutManager(activity)
                        binding.itemsList.layoutManager=layoutManager
                        binding.itemsList.adapter=elasticSearchAdapter
                        updateTabs()
                    } else {
                        binding.nameView.isVisible = true
                        binding.animationView.isGone = true
                        binding.itemsList.isGone = true
                    }
                }
            }
        }
    }
}
