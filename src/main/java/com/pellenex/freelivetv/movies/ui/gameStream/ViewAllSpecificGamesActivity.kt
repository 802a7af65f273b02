/*
 * Shows the game streams for one game as a two-column grid, under a title text and a clickable
 * image. onCreate builds the binding by hand from the inflated layout. It then reads both intent
 * extras and hands the activity to SpecificGamesObserver and ActivityMessageObserver instances,
 * which receive the view model's LiveData values. The adapter is built over specificGameStreamList
 * before it is attached to the list. gameId must be read before NetworkStatusLiveData is created,
 * because that constructor takes it.
 */
package com.pellenex.freelivetv.movies.ui.gameStream

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.ApiClientFactory
import app.callbacks.ActivityMessageObserver
import app.core.AppContext
import app.binding.CardListBinding
import app.games.SpecificGameAdapter
import app.games.SpecificGameViewModel
import app.games.SpecificGamesObserver
import app.home.ActionClickListener
import app.podcast.NetworkStatusLiveData
import app.prefs.SharedPrefUtil

class ViewAllSpecificGamesActivity : AppCompatActivity() {

    val logTag = "ViewAllGamesActivity"
    lateinit var binding: CardListBinding
    lateinit var viewAllSpecificGamesViewModel: SpecificGameViewModel
    /**
     * Reads the lateinit field, so any access before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    val viewModel: SpecificGameViewModel
        get() = viewAllSpecificGamesViewModel
    lateinit var adapter: SpecificGameAdapter
    var loaded: Boolean = false
    lateinit var specificGameStreamList: ArrayList<GetLiveGameStreamByGenreResponse>
    /**
     * Empty until onCreate copies the game_key_id extra into it; ActivityMessageObserver and
     * NetworkStatusLiveData both get this value.
     */
    var gameId: String = ""
    var gameName: String = ""

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; setContentView attaches the root
        // afterwards.
        val view = layoutInflater.inflate(2131558501, null, false)
        // Each lookup searches the inflated tree, and a missing child throws with its resource
        // name, so the binding never holds a null view.
        val image = ViewBindings.findChildViewById<ImageView>(view, 2131362094)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362094)
            )
        val text = ViewBindings.findChildViewById<TextView>(view, 2131362182)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362182)
            )
        val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363284)
            )
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = CardListBinding(root, image, text, list)
        setContentView(root)

        // Lazily creates the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            // The second null check inside the lock stops two threads that both passed the outer
            // check from each creating an instance.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        SharedPrefUtil.instance!!

        viewAllSpecificGamesViewModel = ViewModelProvider(this)[SpecificGameViewModel::class.java]
        specificGameStreamList = ArrayList<GetLiveGameStreamByGenreResponse>()
        binding.image.setOnClickListener(ActionClickListener(this, 14))

        // Both extras are asserted non-null, so starting this activity without either one crashes
        // here.
        gameId = intent.getStringExtra("game_key_id")!!
        val name = intent.getStringExtra("game_name")!!

        // The adapter keeps the list created just above, so the list must exist before this line.
        adapter = SpecificGameAdapter(this@ViewAllSpecificGamesActivity, specificGameStreamList)
        binding.list.adapter = adapter
        binding.text.text = name
        // Registered with the activity as lifecycle owner, so values are delivered only while it
        // is started.
        viewAllSpecificGamesViewModel.specificGames.observe(
            this,
            SpecificGamesObserver(this, 0)
        )
        viewAllSpecificGamesViewModel.errorTypes.observe(
            this@ViewAllSpecificGamesActivity,
            ActivityMessageObserver(this, gameId, 9)
        )

        Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
        AppContext.apiClient = ApiClientFactory.create()

        viewAllSpecificGamesViewModel.specificGameApiResponse =
            NetworkStatusLiveData(gameId, viewAllSpecificGamesViewModel, 6)

        viewAllSpecificGamesViewModel.specificGameResponse.observe(
            this,
            SpecificGamesObserver(this, 1)
        )
        viewAllSpecificGamesViewModel.specificGameStatus.observe(
            this,
            SpecificGamesObserver(this, 2)
        )
        // Span count 2 lays the items out two per row.
        val gridLayout = GridLayoutManager(this@ViewAllSpecificGamesActivity, 2)
        binding.list.layoutManager = gridLayout
    }

}
