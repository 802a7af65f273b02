/*
 * Opens one entry of a search result sub-list when clicked, using the fixed index given at
 * construction to choose both the list position and which adapter opener to call.
 */
package app.home.adapter

import android.view.View
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubList
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubListItem

class ResultClickListener(val adapter: HomeAdapter, val dataList :ElasticSearchSubList, val index :Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Each index pairs one list position with one of four openers; for example, index 4 opens
        // dataList[1] as a music playlist. Index 9 reads position 3, so it needs at least four
        // items. Any index outside 0..9 opens dataList[1] as post details.
        when(index){
            0-> adapter.openGameStream(dataList[2] as ElasticSearchSubListItem)
            1-> adapter.openMovieOrSeries(dataList[1] as ElasticSearchSubListItem)
            2-> adapter.openGameStream(dataList[1] as ElasticSearchSubListItem)
            3-> adapter.openGameStream(dataList[0] as ElasticSearchSubListItem)
            4-> adapter.openMusicPlaylist(dataList[1] as ElasticSearchSubListItem)
            5-> adapter.openMovieOrSeries(dataList[2] as ElasticSearchSubListItem)
            6-> adapter.openMovieOrSeries(dataList[0] as ElasticSearchSubListItem)
            7-> adapter.openPostDetails(dataList[0] as ElasticSearchSubListItem)
            8-> adapter.openMusicPlaylist(dataList[0] as ElasticSearchSubListItem)
            9-> adapter.openGameStream(dataList[3] as ElasticSearchSubListItem)
            else-> adapter.openPostDetails(dataList[1] as ElasticSearchSubListItem)
        }
    }
}
