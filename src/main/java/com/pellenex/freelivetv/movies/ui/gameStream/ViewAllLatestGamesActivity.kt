/*
 * Shows a two-column grid of the latest games. onCreate checks that the three required views
 * exist, builds a FeedItemBinding and gives a LatestGamesAdapter the latestStreamList. It then
 * observes the view model's response, error types, loading state and empty state with
 * LatestGamesObserver, which gets this activity and an index from 0 to 3. Between those observers
 * it sets the first page number, and after them it gives the grid a layout manager.
 */
package com.pellenex.freelivetv.movies.ui.gameStream

import app.games.LatestGamesAdapter
import app.games.ViewAllLatestGamesViewModel
import app.games.LatestGamesClickListener
import app.games.LatestGamesObserver
import app.feed2.FeedItemBinding
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.R
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

 class ViewAllLatestGamesActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }

    val logTag = "ViewAllGamesActivity"
    lateinit var viewAllLatestGamesViewModel: ViewAllLatestGamesViewModel
    lateinit var latestGamesAdapter: LatestGamesAdapter
    var isLoading = false
    lateinit var latestStreamList: ArrayList<Any>
    lateinit var binding: FeedItemBinding
    /**
     * Used only as the starting page number; the grid's column count is the literal 2 further
     * down, not this value.
     */
    val gridSpanCount = 1
    private var title = ""
    // The last message of the games request, as the games observer keeps it.
    var errorMessage = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558500, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Look up every required view of the layout before building the binding
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094) ?: missingView(2131362094)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362182) ?: missingView(2131362182)
        val gamesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284) ?: missingView(2131363284)
        val rootLayout = view as ConstraintLayout
        binding = FeedItemBinding(rootLayout, backButton, titleText, gamesRecycler, 1)
        setContentView(rootLayout)

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // The result is discarded, so this line only asserts that the singleton now exists.
        SharedPrefUtil.instance!!
        viewAllLatestGamesViewModel = ViewModelProvider(this).get(ViewAllLatestGamesViewModel::class.java)
        latestStreamList = ArrayList()
        (binding.backButton as ImageView).setOnClickListener(LatestGamesClickListener(this, 0))
        latestGamesAdapter =
            LatestGamesAdapter(this, latestStreamList)
        (binding.gamesRecycler as RecyclerView).adapter = latestGamesAdapter
        val viewAllTitle = getString(R.string.viewAllLatestMatches)
        (binding.titleText as TextView).text = viewAllTitle
        viewAllLatestGamesViewModel.latestGamesResponse.observe(this, LatestGamesObserver(this, 0))
        viewAllLatestGamesViewModel.errorTypes.observe(this, LatestGamesObserver(this,  1))
        // Pages start at 1 here, since gridSpanCount is 1.
        viewAllLatestGamesViewModel.pageNumber.value = gridSpanCount
        viewAllLatestGamesViewModel.loadingState.observe(this, LatestGamesObserver(this,  2))
        viewAllLatestGamesViewModel.emptyState.observe(this, LatestGamesObserver(this ,
            3))
        // The adapter is set before the layout manager, and a RecyclerView lays out no items until
        // it has one, so rows appear once this line runs.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 2)
        (binding.gamesRecycler as RecyclerView).setLayoutManager(layoutManager)
    }
}
