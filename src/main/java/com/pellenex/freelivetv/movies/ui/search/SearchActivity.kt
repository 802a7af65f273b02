/*
 * Runs a search screen backed by a Room table named search. onCreate inflates the layout, checks
 * that each required child view exists, builds the binding, and then wires the input field and the
 * view-model observers. loadRecentSearches reads every stored row, reverses the list and shows it
 * in a vertical list. performSearch reads the stored texts, inserts the query when it is new and
 * came from the keyboard action, and then hands it to the view model through its query value.
 * Results reach the screen only through observers on the view model's LiveData fields, so
 * performSearch itself only shows the loading animation and hides the other panels. binding,
 * repository and liveTvDb are set in onCreate, and both database methods need them before they
 * run.
 */
package com.pellenex.freelivetv.movies.ui.search

import app.adapters.TextItemAdapter
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import androidx.viewbinding.ViewBindings
import app.task2.ActivitySearchBinding
import app.callbacks.ActivityMessageObserver
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.SearchResult
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.room.LiveTvDb
import com.pellenex.freelivetv.movies.room.LiveTvDb_Impl
import storage.DatabaseProvider
import listeners.AccessTokenListener
import listeners.SelectionPresenter
import app.prefs.SharedPrefUtil
import app.selection.ItemSelection
import search.SearchObserver
import search.SearchViewModel

class SearchActivity : AppCompatActivity(), SelectionPresenter,
    AccessTokenListener {

    var loaded = false

    lateinit var binding: ActivitySearchBinding
    lateinit var searchViewModel: SearchViewModel
    lateinit var tokenResponse: TokenResponse
    lateinit var repository: SharedPrefUtil
    /**
     * Read-only alias of repository; because repository is lateinit, reading this before onCreate
     * assigns it throws.
     */
    val sharedPrefUtil: SharedPrefUtil
        get() = repository
    lateinit var searchResponse: SearchResult
    var searchQuery = ""

    lateinit var searchItems: ArrayList<Any>

    /**
     * Rows of the search table in the reverse of the order the query returned them; replaced on
     * every call to loadRecentSearches.
     */
    lateinit var recentSearchList: ArrayList<ItemSelection>
    lateinit var liveTvDb: LiveTvDb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root is attached only by setContentView below; the
        // later cast to RelativeLayout needs the root to be one.
        val view = layoutInflater.inflate(2131558486, null, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var id = 2131362215
        // Each lookup runs only if the previous one succeeded, and id is set to the view about to
        // be checked, so the first missing view drops out of the nesting to the throw with its own
        // id.
        val backButton = ViewBindings.findChildViewById(view, 2131362215) as ImageView?
        if (backButton != null) {
            id = 2131362384
            val emptyText = ViewBindings.findChildViewById(view, 2131362384) as TextView?
            if (emptyText != null) {
                id = 2131362389
                // This view is required to exist but is not kept in the binding.
                if (ViewBindings.findChildViewById(view, 2131362389) as TextView? != null) {
                    id = 2131363190
                    if (ViewBindings.findChildViewById(view, 2131363190) as NestedScrollView? != null) {
                        id = 2131363312
                        if (ViewBindings.findChildViewById(view, 2131363312) as ProgressBar? != null) {
                            id = 2131363352
                            val recentLayout = ViewBindings.findChildViewById(view, 2131363352) as LinearLayout?
                            if (recentLayout != null) {
                                id = 2131363353
                                val recentList = ViewBindings.findChildViewById(view, 2131363353) as RecyclerView?
                                if (recentList != null) {
                                    id = 2131363456
                                    val animationView = ViewBindings.findChildViewById(view, 2131363456) as LottieAnimationView?
                                    if (animationView != null) {
                                        id = 2131363458
                                        val searchInput = ViewBindings.findChildViewById(view, 2131363458) as EditText?
                                        if (searchInput != null) {
                                            id = 2131363465
                                            val resultsLayout = ViewBindings.findChildViewById(view, 2131363465) as LinearLayout?
                                            if (resultsLayout != null) {
                                                id = 2131363467
                                                val resultsList = ViewBindings.findChildViewById(view, 2131363467) as RecyclerView?
                                                if (resultsList != null) {
                                                    id = 2131363837
                                                    if (ViewBindings.findChildViewById(view, 2131363837) as RelativeLayout? != null) {
                                                        val root = view as RelativeLayout
                                                        // The binding holds nine views; views that were only
                                                        // checked for presence above are not reachable
                                                        // through it.
                                                        binding = ActivitySearchBinding(
                                                            root, backButton, emptyText, recentLayout, recentList,
                                                            animationView, searchInput, resultsLayout, resultsList
                                                        )
                                                        setContentView(root)
                                                        // Double-checked creation of the shared
                                                        // SharedPrefUtil instance: the second check, made
                                                        // under the class lock, stops two threads from each
                                                        // creating one.
                                                        if (SharedPrefUtil.instance == null) {
                                                            synchronized(SharedPrefUtil::class.java) {
                                                                if (SharedPrefUtil.instance == null) {
                                                                    SharedPrefUtil.instance = SharedPrefUtil()
                                                                }
                                                            }
                                                        }
                                                        repository = SharedPrefUtil.instance!!
                                                        // The !! throws if the provider returns null, which
                                                        // ends onCreate before any listener is attached.
                                                        liveTvDb = DatabaseProvider.getDatabase(this)!!

                                                        binding.backButton.setOnClickListener {
                                                            finish()
                                                        }

                                                        binding.recentList.layoutManager =
                                                            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                                                        binding.resultsList.layoutManager =
                                                            GridLayoutManager(this, 2)
                                                        // Runs before the listeners are attached, so the
                                                        // recent list shows the table as it stands when the
                                                        // screen opens.
                                                        loadRecentSearches()
                                                        binding.searchInput.setOnEditorActionListener { v, actionId, event ->

                                                            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                                // The keyboard action passes true, so the text may
                                                                // be stored as a recent search; onQuerySubmitted
                                                                // passes false and never stores.
                                                                performSearch(v.text.toString(), true)
                                                            }
                                                            // Returning false leaves the action unconsumed, so
                                                            // the default handling for the action still runs.
                                                            false
                                                        }

                                                        binding.searchInput.addTextChangedListener(
                                                            SearchQueryWatcher(this, 4)
                                                        )

                                                        // ViewModelProvider returns the same SearchViewModel
                                                        // for this activity across configuration changes, so
                                                        // its LiveData values survive recreation.
                                                        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
                                                        // This login data is handed only to the access_token
                                                        // observer below.
                                                        val client2SDKInitInfo = LoginData()
                                                        client2SDKInitInfo.password = "YOUR_PASSWORD"
                                                        client2SDKInitInfo.username = "demo_user"
                                                        searchViewModel.errorTypes.observe(this, SearchObserver(this, 0))

                                                        searchViewModel.access_token.observe(
                                                            this,
                                                            ActivityMessageObserver(this, client2SDKInitInfo, 18)
                                                        )

                                                        searchViewModel.recyclerViewItems.observe(this, SearchObserver(this, 1))

                                                        searchViewModel.isPaging.observe(this, SearchObserver(this, 2))

                                                        searchViewModel.refreshResults.observe(this, SearchObserver(this, 3))
                                                        // This return is the only way out of the nesting
                                                        // that skips the throw.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the last id that was set
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The read and the optional insert run synchronously on the calling thread. For example, with
     * "cats" stored, performSearch("cats", true) inserts nothing, performSearch("dogs", true)
     * inserts "dogs", and performSearch("dogs", false) inserts nothing.
     */
    fun performSearch(query: String, enterActive: Boolean) {
        binding.animationView.visibility = View.VISIBLE
        binding.recentLayout.visibility = View.GONE
        binding.resultsLayout.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
        // Read the stored search texts
        val searchDao = liveTvDb.searchDao()
        val statement = RoomSQLiteQuery.acquire("SELECT searchItem from search", 0)
        val db: RoomDatabase = searchDao.database as LiveTvDb_Impl
        db.assertNotSuspendingTransaction()
        // The cursor and the pooled statement are released in the finally, so they are returned
        // even if reading a row throws.
        val cursor: Cursor = roomQuery(db, statement, false, null)
        val searchListString = try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // Null columns are kept as null entries, and contains below compares against them
                // as well.
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            list
        } finally {
            cursor.close()
            statement.release()
        }
        // contains is an exact, case-sensitive match. With "Cats" stored, "cats" from the keyboard
        // is inserted as a new row.
        if (!searchListString.contains(query) && enterActive) {
            // Store the new search text inside a transaction
            val insertDao = liveTvDb.searchDao()
            val data = ItemSelection(0, query)
            val insertDb: RoomDatabase = insertDao.database as LiveTvDb_Impl
            insertDb.assertNotSuspendingTransaction()
            // endTransaction in the finally rolls the insert back if insert throws before
            // setTransactionSuccessful is reached.
            insertDb.beginTransaction()
            try {
                insertDao.insertionAdapter.insert(data)
                insertDb.setTransactionSuccessful()
            } finally {
                insertDb.endTransaction()
            }
        }
        // The query is handed on whether or not it was stored, so repeating an earlier search
        // still asks the view model for results.
        searchViewModel.query.value = query
    }


    /**
     * Reads every row, finding the column indices by name, and reverses the list. The panel is
     * hidden when the list is empty; otherwise a new TextItemAdapter is set with this activity as
     * its listener. For example, rows returned as a, b, c are shown as c, b, a.
     */
    fun loadRecentSearches() {
        // Read all stored searches
        val searchDao = liveTvDb.searchDao()
        val statement = RoomSQLiteQuery.acquire("SELECT * from search", 0)
        val db: RoomDatabase = searchDao.database as LiveTvDb_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = roomQuery(db, statement, false, null)
        val searchList = try {
            // getColumnIndexOrThrow fails if either column is missing, and the finally still
            // closes the cursor.
            val idColumn = getColumnIndexOrThrow(cursor, "searchId")
            val itemColumn = getColumnIndexOrThrow(cursor, "searchItem")
            val list = ArrayList<ItemSelection>(cursor.count)
            while (cursor.moveToNext()) {
                val searchId = cursor.getInt(idColumn)
                val searchItem = if (cursor.isNull(itemColumn)) null else cursor.getString(itemColumn)
                list.add(ItemSelection(searchId, searchItem))
            }
            list
        } finally {
            cursor.close()
            statement.release()
        }
        recentSearchList = searchList
        recentSearchList.reverse()

        // An empty table hides the panel but leaves any adapter from an earlier call on the list.
        if (recentSearchList.size == 0) {
            binding.recentLayout.visibility = View.GONE
        } else {
            binding.recentLayout.visibility = View.VISIBLE
            val adapter = TextItemAdapter(
                this, recentSearchList,
                this
            )
            // Each call replaces the adapter instead of updating the old one.
            binding.recentList.adapter = adapter
        }
    }

    companion object {
        const val START_PAGE = 0
    }

    /**
     * Passes false, so a query arriving here is searched but never stored.
     */
    override fun onQuerySubmitted(query: String) {
        performSearch(query, false)
    }

    /**
     * Left empty, so a retry request does nothing on this screen.
     */
    override fun onRetry() {}

}
