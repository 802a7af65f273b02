/*
 * Switches the elastic search results between tabs for one sub list of a result. Each branch calls
 * resetTabColors, marks its own header with the primary color, then puts a new adapter and layout
 * manager on the same itemsList. Only the adapter of the last clicked tab is shown. Branches 0 and
 * 1 and the default branch use a two-column grid; branch 2 uses a single-column list.
 */
package search

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubList
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import app.home.adapter.CaptionedListAdapter
import app.home.adapter.MovieSearchAdapter
import app.home.adapter.SearchResultAdapter
import app.home.adapter.ThumbnailListAdapter

// i selects which result tab is shown for the given sub list
class ElasticSearchTabClickListener(
    val activity: ElasticSearchActivity,
    val elasticSearchSubList: ElasticSearchSubList, val i:Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(i){
            0->{
                activity.run {
                    // resetTabColors has to run before the new color is set; in the other order
                    // the highlight would be reset as well.
                    resetTabColors()
                    binding.addressView.setTextColor(resources.getColor(R.color.colorPrimary))
                    // This adapter is also kept in showMoviesAdapter on the activity, as
                    // showPostsAdapter and showMusicAdapter are in branch 2 and the default
                    // branch. The adapter in branch 1 is held only by the list.
                    showMoviesAdapter= MovieSearchAdapter(activity,elasticSearchSubList)
                    val mLayoutManager3 = GridLayoutManager(activity, 2)
                    binding.itemsList.layoutManager=mLayoutManager3
                    binding.itemsList.adapter=showMoviesAdapter
                }
            }
            1->{
                activity.run {
                    resetTabColors()
                    binding.emailView.setTextColor(resources.getColor(R.color.colorPrimary))
                    val layoutManager = GridLayoutManager(activity,2)
                    binding.itemsList.layoutManager=layoutManager
                    // activity and items are set as properties after construction and before the
                    // adapter is attached to the list.
                    val adapter = SearchResultAdapter()
                    adapter.activity = activity
                    adapter.items = elasticSearchSubList
                    binding.itemsList.adapter=adapter
                }
            }
            2->{
                activity.run {
                    resetTabColors()
                    binding.footerView.setTextColor(resources.getColor(R.color.colorPrimary))
                    val recipeCaptionedListAdapte = CaptionedListAdapter()
                    recipeCaptionedListAdapte.activity = activity
                    recipeCaptionedListAdapte.items = elasticSearchSubList
                    showPostsAdapter=recipeCaptionedListAdapte
                    val layoutManager= LinearLayoutManager(activity)
                    binding.itemsList.layoutManager=layoutManager
                    binding.itemsList.adapter=showPostsAdapter
                }
            }
            else -> {
                // Any i other than 0, 1 or 2 lands here, so an out-of-range value shows this tab
                // instead of failing.
                activity.run {
                    resetTabColors()
                    binding.statusView.setTextColor(resources.getColor(R.color.colorPrimary))
                    val mGridViewAdapter = ThumbnailListAdapter()
                    mGridViewAdapter.activity = activity
                    mGridViewAdapter.items = elasticSearchSubList
                    showMusicAdapter=mGridViewAdapter
                    val mLayoutManager=GridLayoutManager(activity, 2)
                    binding.itemsList.layoutManager=mLayoutManager
                    binding.itemsList.adapter=showMusicAdapter
                }
            }
        }
    }
}
