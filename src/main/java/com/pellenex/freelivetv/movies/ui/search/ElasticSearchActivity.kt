/*
 * Runs a search screen whose results are grouped by mode into tabs. onCreate wraps the inflated
 * views in a ProfileBinding and wires the back icon, the keyboard search action and a text watcher
 * to performSearch. It also subscribes to the ElasticSearchViewModel. performSearch logs the
 * query, shows the loading animation and writes searchQuery, and the view model answers through
 * searchResponse, errorTypes, loadingFinished and searchResult. A non-null searchResult is stored
 * in searchOttResponse, and updateTabs rebuilds the tab row from it, giving each visible tab a
 * listener bound to its result group.
 */
package com.pellenex.freelivetv.movies.ui.search

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.Observer
import app.lambdas.SwitchLambda
import search.ElasticSearchObserver
import search.setTextColor
import search.text
import app.binding.ProfileBinding
import app.prefs.SharedPrefUtil
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearch
import search.ElasticSearchClickListener
import search.ElasticSearchTabClickListener
import search.ElasticSearchViewModel
import app.home.adapter.CaptionedListAdapter
import app.home.adapter.HomeAdapter
import app.home.adapter.MovieSearchAdapter
import app.home.adapter.ThumbnailListAdapter
import app.analytics.AnalyticsLogger
import listeners.AccessTokenListener
import listeners.SelectionPresenter
import storage.DatabaseProvider

class ElasticSearchActivity : AppCompatActivity(), SelectionPresenter, AccessTokenListener {
    companion object{
        const val DEFAULT_VALUE = 0
    }
    override fun onClear() {
    }
    /**
     * Called through SelectionPresenter when a query is picked; it takes the same path as a typed
     * search.
     */
    override fun onQuerySelected(query: String) {
        performSearch(query)
    }
    lateinit var binding: ProfileBinding
    lateinit var elasticSearchViewModel: ElasticSearchViewModel
    /**
     * The loadingFinished observer hides the loading animation only while this flag is true.
     */
    var searchPending = false

    /**
     * Reading any of these four adapters before something assigns it, directly or through the
     * aliases below, throws UninitializedPropertyAccessException.
     */
    private lateinit var musicAdapter: MovieSearchAdapter
    private lateinit var postAdapter: ThumbnailListAdapter
    private lateinit var gamingAdapter: CaptionedListAdapter
    private lateinit var ottAdapter: HomeAdapter

    // The names the search listeners (search/*) use for the four adapters above.
    var showMoviesAdapter: MovieSearchAdapter
        get() = musicAdapter
        set(value) { musicAdapter = value }
    var showMusicAdapter: ThumbnailListAdapter
        get() = postAdapter
        set(value) { postAdapter = value }
    var showPostsAdapter: CaptionedListAdapter
        get() = gamingAdapter
        set(value) { gamingAdapter = value }
    var elasticSearchAdapter: HomeAdapter
        get() = ottAdapter
        set(value) { ottAdapter = value }

    /**
     * Latest non-null search result, iterated by updateTabs as a sequence of result groups;
     * updateTabs throws if it runs before the first result arrives.
     */
    lateinit var searchOttResponse: ElasticSearch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558441, null, false)

        // Each required child must exist; the first missing one aborts with its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val headerView = findRequiredView<TextView>(2131362036)
        val avatarView = findRequiredView<ImageView>(2131362215)
        val nameView = findRequiredView<TextView>(2131362384)
        val emailView = findRequiredView<TextView>(2131362568)
        val phoneView = findRequiredView<TextView>(2131362569)
        val statusView = findRequiredView<TextView>(2131362960)
        val bodyView = findRequiredView<TextView>(2131362961)
        val addressView = findRequiredView<TextView>(2131363024)
        val ageView = findRequiredView<TextView>(2131363025)
        val footerView = findRequiredView<TextView>(2131363286)
        val badgeView = findRequiredView<TextView>(2131363287)
        val animationView = findRequiredView<LottieAnimationView>(2131363456)
        val closeView = findRequiredView<EditText>(2131363458)
        val recyclerView = findRequiredView<RecyclerView>(2131363467)
        // The inflated root is the RelativeLayout that ProfileBinding wraps and that becomes the
        // content view.
        val layout = view as RelativeLayout
        binding = ProfileBinding(layout, headerView, avatarView, nameView, emailView, phoneView, statusView,
            bodyView, addressView, ageView, footerView, badgeView, animationView, closeView, recyclerView)

        setContentView(layout)
        ArrayList<Any>()

        // Create the shared preferences singleton on first use
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        val sharedPrefUtil = SharedPrefUtil.instance!!

        val txnDatabase_co = DatabaseProvider.getDatabase(this)!!

        // The avatar image acts as the back control and closes the screen.
        binding.avatarView.setOnClickListener {
            finish()
        }

        (binding.closeView as EditText).setOnEditorActionListener { _, _, _ ->
            performSearch(binding.closeView.text.toString())
            // Returning true marks the editor action as handled, whatever action id the keyboard
            // sends.
            true
        }
        (binding.closeView as EditText).addTextChangedListener(SearchQueryWatcher(this, 3))

        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        elasticSearchViewModel = ViewModelProvider(this).get(ElasticSearchViewModel::class.java)
        // The search request runs only while its response is observed: SwitchLambda case 10 moves
        // the body to searchResult (or the message to errorMessage); network errors raise the alert.
        elasticSearchViewModel.searchResponse.observe(this) { SwitchLambda(this, 10).invoke(it) }
        elasticSearchViewModel.errorTypes.observe(this, ElasticSearchObserver(this, 0))
        // Rebuilds the tabs from the stored response on request; needs searchOttResponse to be set
        // already.
        elasticSearchViewModel.tabRefresh.observe(this){
            updateTabs()
        }
        elasticSearchViewModel.loadingFinished.observe(this){
            if(searchPending)
                binding.animationView.visibility = View.GONE
        }
        elasticSearchViewModel.searchResult.observe(this, Observer{
            // A null result returns early, keeping the previous tabs and leaving the animation as
            // it is.
            searchOttResponse = it as ElasticSearch? ?: return@Observer
            updateTabs()
            binding.animationView.visibility = View.GONE
            binding.nameView.visibility = View.GONE

        })
        // Registered after the one above, so on an empty result its "no results" view is the last word
        elasticSearchViewModel.searchResult.observe(this, ElasticSearchObserver(this, 1))

    }
    /**
     * Every search, typed or selected, goes through here. For the query "news" the event bundle
     * holds type "NA", click_searchSug "NA" and query "news". Setting searchQuery.value is a
     * LiveData setValue, so this must run on the main thread. The animation stays visible until an
     * observer hides it, such as loadingFinished while searchPending is true, or a non-null
     * searchResult.
     */
    fun performSearch(query: String){
        val bundle = Bundle().apply {
            putString("type", "NA")
            putString("click_searchSug", "NA")
            putString("query", query)
        }
        AnalyticsLogger.logEvent("searchSuggestions", false,bundle)
        binding.animationView.visibility = View.VISIBLE
        binding.nameView.visibility = View.GONE
        elasticSearchViewModel.searchQuery.value = query
    }
    /**
     * Puts all five tab labels back to the grey default; updateTabs then recolours the header.
     */
    fun resetTabColors() {
        binding.headerView.setTextColor(resources.getColor(R.color.grey_eee))
        binding.addressView.setTextColor(resources.getColor(R.color.grey_eee))
        binding.statusView.setTextColor(resources.getColor(R.color.grey_eee))
        binding.footerView.setTextColor(resources.getColor(R.color.grey_eee))
        binding.emailView.setTextColor(resources.getColor(R.color.grey_eee))
    }

    /**
     * Hides and disables every tab, then shows and enables each one whose mode appears in
     * searchOttResponse; the header is always highlighted and clickable. Example: groups with
     * modes "free" and "post" show addressView with ageView and footerView with badgeView, while
     * the music and gaming tabs stay hidden. A group whose mode matches none is skipped, and a
     * second group of the same mode replaces the earlier tab listener.
     */
    fun updateTabs() {
        // Reset all tabs to default color
        resetTabColors()
        binding.headerView.setTextColor(resources.getColor(R.color.black))
        binding.addressView.isEnabled = false
        binding.statusView.isEnabled = false
        binding.footerView.isEnabled = false
        binding.emailView.isEnabled = false

        binding.addressView.visibility = View.GONE
        binding.ageView.visibility = View.GONE
        binding.statusView.visibility = View.GONE
        binding.bodyView.visibility = View.GONE
        binding.footerView.visibility = View.GONE
        binding.badgeView.visibility = View.GONE
        binding.emailView.visibility = View.GONE
        binding.phoneView.visibility = View.GONE


        // The header gets a fresh listener on every rebuild, replacing the previous one.
        val headerClickListener = ElasticSearchClickListener(this, 1)

        binding.headerView.setOnClickListener(headerClickListener)
        // Enable and show only the tabs whose result mode is present
        for (list in searchOttResponse){
            // The first element's mode decides the tab, so every group must be non-empty or
            // list[0] throws.
            when {
                list[0].mode == "ott" || list[0].mode == "free" -> {
                    binding.addressView.isEnabled = true
                    // The last argument differs per tab: 0 for ott or free, 1 for gaming, 2 for
                    // post, 3 for music.
                    val tabClickListener = ElasticSearchTabClickListener(this, list, 0)
                    binding.addressView.setOnClickListener(tabClickListener)

                    binding.addressView.visibility = View.VISIBLE
                    binding.ageView.visibility = View.VISIBLE

                }
                list[0].mode == "music" -> {
                    binding.statusView.isEnabled = true
                    binding.statusView.visibility = View.VISIBLE
                    binding.bodyView.visibility = View.VISIBLE

                    val tabClickListener = ElasticSearchTabClickListener(this, list, 3)
                    binding.statusView.setOnClickListener(tabClickListener)

                }
                list[0].mode == "post" -> {
                    binding.footerView.isEnabled = true
                    binding.footerView.visibility = View.VISIBLE
                    binding.badgeView.visibility = View.VISIBLE

                    val tabClickListener = ElasticSearchTabClickListener(this, list, 2)
                    binding.footerView.setOnClickListener(tabClickListener)
                }
                list[0].mode == "gaming" -> {
                    binding.emailView.isEnabled = true
                    binding.emailView.visibility = View.VISIBLE
                    binding.phoneView.visibility = View.VISIBLE


                    val tabClickListener = ElasticSearchTabClickListener(this, list, 1)
                    binding.emailView.setOnClickListener(tabClickListener)
                }
            }

        }


    }


}
