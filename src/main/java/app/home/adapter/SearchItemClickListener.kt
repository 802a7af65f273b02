/*
 * Forwards a tap to its adapter's openDetails with the search item captured at bind time, so the
 * screen that opens follows that item's fields.
 */
package app.home.adapter

import android.view.View
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubListItem

class SearchItemClickListener(
    private val adapter: MovieSearchAdapter,
    private val item: ElasticSearchSubListItem,
    private val variant: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (variant) {
            0 -> adapter.openDetails(item)
            else -> adapter.openDetails(item)
        }
    }
}
