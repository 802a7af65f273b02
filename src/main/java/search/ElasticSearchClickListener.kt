/*
 * Handles clicks on the elastic search screen, with i fixed at construction choosing the action. A
 * click clears the query or closes the screen, shows all results in one list, or runs the search
 * again. The network alert uses i equal to 2, so its click runs the search again.
 */
package search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import app.home.adapter.HomeAdapter

// i selects the action: 0 clears the query or closes, 1 shows the "all" tab, anything else re-runs the search
class ElasticSearchClickListener(val activity: ElasticSearchActivity, val i:Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(i){
            0->{
                activity.run {
                    // When the field has text, the click only empties it. The screen finishes only
                    // when the trimmed text is already empty, so text made only of whitespace
                    // closes the screen.
                    if(binding.closeView.text.trim().toString().isNotEmpty())
                        binding.closeView.text.clear()
                    else
                        finish()
                }
            }
            1->{
                activity.run {
                    resetTabColors()
                    binding.headerView.setTextColor(resources.getColor(R.color.colorPrimary))
                    // Reuses the last result that ElasticSearchObserver stored in
                    // searchOttResponse instead of querying again.
                    elasticSearchAdapter= HomeAdapter(activity,searchOttResponse)
                    val layoutManager= LinearLayoutManager(activity)
                    binding.itemsList.layoutManager=layoutManager
                    binding.itemsList.adapter=elasticSearchAdapter
                }
            }
            else -> {
                activity.run {
                    performSearch(binding.closeView.text.trim().toString())
                }
            }
        }
    }
}
