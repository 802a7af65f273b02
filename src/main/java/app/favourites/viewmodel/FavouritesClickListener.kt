/*
 * Handles clicks on the favourites screen, and the constructor's type chooses the action: 1 closes
 * the activity, 0 inverts the view model's loading LiveData, and 2, 3, 4 or any other value switch
 * to the All, Series, Posts or Publishers tab. A tab switch highlights one tab, replaces the
 * activity's shared list with items converted to CachedPost, installs a new two-column grid with a
 * new PlatformLogoAdapter and shows the empty placeholder when nothing is left. The source fields
 * seriesdata, postsdata and pubdata are filled by FavouritesObserver when favourites arrive, so a
 * tab reads whatever they hold at click time.
 */
package app.favourites.viewmodel

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.PlatformLogoAdapter
import app.entities.CachedPost
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity

class FavouritesClickListener(private val activity: FavouritesActivity,private val type:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when(type){
            1->{
                activity.apply {
                    finish()
                }
            }
            2->{
                activity.binding.apply {
                    // Every tab branch sets all four backgrounds, so switching from any tab leaves
                    // exactly one highlighted.
                    tabAll.setBackgroundResource(R.drawable.tabs_sel_bg)
                    tabSeries.setBackgroundResource(R.drawable.transparent_bg)
                    tabPosts.setBackgroundResource(R.drawable.transparent_bg)
                    tabPublishers.setBackgroundResource(R.drawable.transparent_bg)
                    activity.apply {
                        this.list= ArrayList()
                        // The All tab takes its items from the activity's convertMovies() rather
                        // than mapping a field here.
                        list= convertMovies()
                        // A new layout manager and a new adapter over the new list are installed
                        // on every click, so the RecyclerView never keeps the adapter built for
                        // the previous tab.
                        val layoutManager = GridLayoutManager(activity, 2)
                        this.binding.recyclerView.layoutManager=layoutManager
                        fabsAdapter = PlatformLogoAdapter(activity, list)
                        this.binding.recyclerView.adapter = fabsAdapter
                        // The placeholder appears only when the chosen tab has zero items; for
                        // example, a user with no favourite series sees it on the Series tab but
                        // not on All.
                        if (list.size==0){
                            (this.binding.emptyLayout).visibility=View.VISIBLE
                        }
                        else{
                            (this.binding.emptyLayout).visibility=View.GONE
                        }
                    }
                }
            }
            3->{
                activity.binding.apply {
                    tabAll.setBackgroundResource(R.drawable.transparent_bg)
                    tabSeries.setBackgroundResource(R.drawable.tabs_sel_bg)
                    tabPosts.setBackgroundResource(R.drawable.transparent_bg)
                    tabPublishers.setBackgroundResource(R.drawable.transparent_bg)
                    activity.apply {
                        this.list= ArrayList()
                        // The cast to ArrayList works because Kotlin's map collects into an
                        // ArrayList; an empty seriesdata gives an empty list and the placeholder.
                        this.list=seriesdata.map{
                            CachedPost().apply {
                                this.keyId=it.series_id
                                this.title=it.title
                                this.description=it.description
                                this.thumbnailUrl=it.largeThumbnail
                                this.posterUrl=it.posterUrl
                                this.platform=it.platform
                                this.url=it.series_url
                                // Tags are flattened into one string, so a series tagged
                                // ["drama","crime"] gets "drama,crime".
                                this.tags=it.tags.joinToString(",")
                                // series
                                this.type=2
                            }
                        } as ArrayList<CachedPost>
                        val layoutManager = GridLayoutManager(activity, 2)
                        this.binding.recyclerView.layoutManager=layoutManager
                        fabsAdapter = PlatformLogoAdapter(activity, list)
                        this.binding.recyclerView.adapter = fabsAdapter
                        if (list.size==0){
                            (this.binding.emptyLayout).visibility=View.VISIBLE
                        }
                        else{
                            (this.binding.emptyLayout).visibility=View.GONE
                        }
                    }
                }
            }
            4->{
                activity.binding.apply {
                    tabAll.setBackgroundResource(R.drawable.transparent_bg)
                    tabSeries.setBackgroundResource(R.drawable.transparent_bg)
                    tabPosts.setBackgroundResource(R.drawable.tabs_sel_bg)
                    tabPublishers.setBackgroundResource(R.drawable.transparent_bg)
                    activity.apply {
                        this.list= ArrayList()
                        // Posts map their caption to title and their shortcode to url, unlike
                        // series, which use title and series_url.
                        this.list=postsdata.map{
                            CachedPost().apply {
                                this.keyId=it.keyId
                                this.title=it.postContent.caption
                                this.description=it.postContent.description
                                // Each post must have a thumbnail: a null one throws
                                // NullPointerException and the tab switch stops before the adapter
                                // is replaced.
                                this.thumbnail=it.postContent.thumbnail!!
                                this.platform=it.platform
                                this.url=it.postContent.shortcode
                                this.tags=it.categoryJSON.joinToString(",")
                                // post
                                this.type=4
                            }
                        } as ArrayList<CachedPost>
                        val layoutManager = GridLayoutManager(activity, 2)
                        this.binding.recyclerView.layoutManager=layoutManager
                        fabsAdapter = PlatformLogoAdapter(activity, list)
                        this.binding.recyclerView.adapter = fabsAdapter
                        if (list.size==0){
                            (this.binding.emptyLayout).visibility=View.VISIBLE
                        }
                        else{
                            (this.binding.emptyLayout).visibility=View.GONE
                        }
                    }
                }
            }
            // The retry alert built in FavouritesObserver uses this branch for its click. The
            // loading value must be set before the click, because value!! throws on null; a false
            // value becomes true and the reverse.
            0->{
                activity.apply {
                    val array = this.favouritesViewModel
                    val liveData = array.loading
                    liveData.apply {
                        value=!value!!
                    }
                }
            }
            else->{
                // Any type other than 0 to 4 lands here and selects Publishers.
                activity.binding.apply {
                    tabAll.setBackgroundResource(R.drawable.transparent_bg)
                    tabSeries.setBackgroundResource(R.drawable.transparent_bg)
                    tabPosts.setBackgroundResource(R.drawable.transparent_bg)
                    tabPublishers.setBackgroundResource(R.drawable.tabs_sel_bg)
                    activity.apply {
                        this.list= ArrayList()
                        this.list=pubdata.map{
                            CachedPost().apply {
                                // Publishers set no url or tags, so those keep whatever
                                // CachedPost() starts with; the username becomes the title and the
                                // profile picture the thumbnail.
                                this.keyId=it.keyId
                                this.title=it.username
                                this.description=it.galdeTec.description
                                this.thumbnailUrl=it.profilePicUrl
                                this.platform=it.platform
                                // publisher
                                this.type=3
                            }
                        } as ArrayList<CachedPost>
                        val layoutManager = GridLayoutManager(activity, 2)
                        this.binding.recyclerView.layoutManager=layoutManager
                        fabsAdapter = PlatformLogoAdapter(activity, list)
                        this.binding.recyclerView.adapter = fabsAdapter
                        if (list.size==0){
                            (this.binding.emptyLayout).visibility=View.VISIBLE
                        }
                        else{
                            (this.binding.emptyLayout).visibility=View.GONE
                        }
                    }
                }
            }
        }
    }
}
