/*
 * Inserts native ad rows into a content list and attaches a matching adapter to a RecyclerView,
 * picking the adapter and item type by an integer code. In each branch the list is cast to its
 * item type and an adapter is built over it. Ad items carrying the ad string are then added, and
 * only after that is the adapter set on the RecyclerView. Most codes insert just the first ad at a
 * fixed position. Codes 7 and 9 spread every ad through the list and keep their next position in
 * object-level state, so later calls with the same list object continue the spacing. Any exception
 * in a branch is printed and swallowed.
 */
package ads.adapters

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import app.adapters.LifestyleAdapter
import app.adapters.MixedPostsAdapter
import app.adapters.MovieHomeAdapter
import app.adapters.NewsAdapter
import app.adapters.SeriesHomeAdapter
import app.games2.GameHomeAdapter
import app.movies.adapters.OttHomeAdapter
import com.pellenex.freelivetv.movies.listeners.TrackListener
import com.pellenex.freelivetv.movies.models.LifestyleResponse
import com.pellenex.freelivetv.movies.models.NewsResponse
import com.pellenex.freelivetv.movies.models.SportsResponse
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamesResponseItem
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.models.music.Tracks
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicSeriesResponseItem
import com.pellenex.freelivetv.movies.models.ott.OttHomeItem
import ui.music.CategoryAdapter
import ui.music.TrackListAdapter

/**
 * Needed for the casts of ArrayList<*> to typed lists. With erasure these casts check only that
 * the object is an ArrayList, not what its elements are.
 */
@Suppress("UNCHECKED_CAST")
object NativeAdAdapters {


    /**
     * Carries over between calls with the same list: a later call starts where the previous one
     * stopped. A different list starts again at 0.
     */
    private var lifestyleAdIndex = 0
    /**
     * Identity hash of the list that lifestyleAdIndex belongs to. Comparing it tells whether a
     * call brings back the same list object; an equal list in a new object counts as different.
     */
    private var lifestyleAdListId = 0
    /**
     * Carries over like lifestyleAdIndex. It starts at 3 and steps by 4, so each ad is
     * followed by three tracks: ads at 3, 7, 11.
     */
    private var trackAdIndex = 3
    /**
     * Plays the same role for trackAdIndex as lifestyleAdListId does for lifestyleAdIndex.
     */
    private var trackAdListId = 0

    // Common function to set up a recycler view with native ads inserted into its list
    fun setupRecyclerAds(
        activity: FragmentActivity?,
        mNativeAds: ArrayList<*>,
        responseList: ArrayList<*>,
        rvAdapter: RecyclerView?,
        type: Int,
        trackListener: TrackListener?,
        lifecycle: Lifecycle
    ) {

        // A code with no branch does nothing at all: no ad is added and no adapter is set.
        when(type){
            2->{
                // Each branch's try also covers the null assertions and the String cast of the ad.
                // If rvAdapter is null, the list already holds the ad but the RecyclerView gets no
                // new adapter.
                try {
                    val adapter = MovieHomeAdapter(activity!!, responseList as ArrayList<DynamicMovieResponseItem>, lifecycle)

                    // Only the first ad is used in this branch, even when several are given.
                    if(mNativeAds.size > 0) {
                        val newsResponse: DynamicMovieResponseItem = DynamicMovieResponseItem()
                        newsResponse.nativeAdString = mNativeAds[0] as String
                        // Goes at the list end when the list has fewer than 2 items.
                        responseList.add(minOf(2, responseList.size), newsResponse)
                    }
                    rvAdapter!!.adapter = adapter
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            3->{

                try {
                    val adapter = SeriesHomeAdapter(activity!!, responseList as ArrayList<DynamicSeriesResponseItem>, lifecycle)
                    if(mNativeAds.size > 0) {
                        val newsResponse: DynamicSeriesResponseItem = DynamicSeriesResponseItem()
                        newsResponse.nativeAdString = mNativeAds[0] as String
                        responseList.add(minOf(2, responseList.size), newsResponse)
                    }
                    rvAdapter!!.adapter = adapter
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            4->{

                try {

                    val adapter = OttHomeAdapter(
                        activity!!, responseList as ArrayList<OttHomeItem>, lifecycle
                    )

                    if(mNativeAds.size > 0) {
                        val newsResponse: OttHomeItem = OttHomeItem()
                        newsResponse.nativeAdString =mNativeAds[0] as String
                        responseList.add(minOf(2, responseList.size), newsResponse)
                    }

                    rvAdapter!!.adapter = adapter

                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            5->{
                try {
                    // Music categories use the same position rule as movies and series: index 2,
                    // or the end of a shorter list.
                    val adapter = CategoryAdapter(activity!!, responseList as ArrayList<MusicCategory>, lifecycle)
                    if(mNativeAds.size > 0) {
                        val music: MusicCategory = MusicCategory()
                        music.nativeAdString = mNativeAds[0] as String
                        responseList.add(minOf(2, responseList.size), music)
                    }
                    rvAdapter!!.adapter = adapter
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            6->{

                try {
                    val adapter = NewsAdapter(activity!!, responseList as ArrayList<NewsResponse>, lifecycle)
                    if(mNativeAds.size > 0) {
                        val newsResponse: NewsResponse = NewsResponse()
                        newsResponse.nativeAdString = mNativeAds[0] as String
                        // News always puts its single ad at the top, whatever the list size,
                        // including an empty list.
                        responseList.add(0, newsResponse)
                    }

                    rvAdapter!!.adapter = adapter
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }


            7 ->{
                try {
                    val recyclerAdapter = LifestyleAdapter(activity!!, responseList as ArrayList<LifestyleResponse>, lifecycle)
                    // A new list object resets the index to 0 so the spacing starts again. The
                    // same object keeps the index where the last call left it.
                    if(System.identityHashCode(responseList) != lifestyleAdListId) {
                        lifestyleAdListId = System.identityHashCode(responseList)
                        lifestyleAdIndex = 0
                    }

                    if(mNativeAds.size > 0) {
                        for(ads in mNativeAds) {
                            val adModel= LifestyleResponse()
                            adModel.nativeAdString = ads as String

                            // Example with 5 items and 3 ads: ads go in at 0 (size 6), 3 (size 7)
                            // and 6 (size 8), leaving two items between ads. Once the index is no
                            // longer below the size, the ad is dropped and the index stays put, so
                            // an ad is never appended at the very end.
                            if(lifestyleAdIndex < responseList.size) {
                                responseList.add(lifestyleAdIndex, adModel)
                                lifestyleAdIndex += 3
                            }

                        }
                    }
                    rvAdapter!!.adapter = recyclerAdapter
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }


            8->{

                try {
                    val adapter = MixedPostsAdapter(activity!!, responseList as ArrayList<SportsResponse>, lifecycle)

                    if(mNativeAds.size > 0) {
                        val newsResponse: SportsResponse = SportsResponse()
                        newsResponse.nativeAdString = mNativeAds[0] as String
                        // Like news, mixed posts put their single ad at index 0.
                        responseList.add(0, newsResponse)
                    }

                    rvAdapter!!.adapter = adapter
                }catch (e: Exception){
                    e.printStackTrace()
                }


            }


            9->{
                    try {
                        // The track adapter needs the listener. A null trackListener throws and is
                        // caught below, so no ads are added and no adapter is set.
                        val adapter = TrackListAdapter(
                            activity!!,
                            responseList as ArrayList<Tracks>,
                            trackListener!!, lifecycle
                        )
                        if(System.identityHashCode(responseList) != trackAdListId) {
                            trackAdListId = System.identityHashCode(responseList)
                            // The reset goes to 3, not 0, so a new track list always opens with
                            // three tracks before its first ad.
                            trackAdIndex = 3
                        }

                        if(mNativeAds.size > 0) {
                            for(ads in mNativeAds) {
                                val adModel= Tracks()
                                adModel.nativeAdString = ads as String

                                // Example with 5 tracks and 2 ads: the first ad goes in at 3 (size
                                // 6) and the index becomes 7. Since 7 is not below 6, the second
                                // ad is dropped. A later call with the same list tries 7 again.
                                if(trackAdIndex < responseList.size) {
                                    responseList.add(trackAdIndex, adModel)
                                    trackAdIndex += 4
                                }

                            }
                        }

                        rvAdapter!!.adapter = adapter
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

            }

            10->{


                try {
                    val adapter = GameHomeAdapter(
                        activity!!, responseList as ArrayList<GamesResponseItem>, lifecycle
                    )

                    // Games place their single ad second, after the first item.
                    if(mNativeAds.size > 0) {
                        val newsResponse: GamesResponseItem = GamesResponseItem()
                        newsResponse.nativeAdString = mNativeAds[0] as String
                        // Index 1 needs at least one item in the list; an empty list gets the ad
                        // at 0.
                        responseList.add(minOf(1, responseList.size), newsResponse)
                    }

                    rvAdapter!!.adapter = adapter
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }

        }

    }

}
