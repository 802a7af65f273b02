/*
 * Shows a two-column grid of movies, either for a genre passed as a parcelable "GENRE" extra or
 * for an OTT platform and genre passed as string extras. onCreate tries the genre route first. If
 * that extra is missing, it falls back through three narrower attempts to read the platform id,
 * genre name and platform name. The chosen route puts one adapter on the list, sets the title and
 * registers observers on the shared MoviesByGenreViewModel before asking it for page `page`.
 * Observers, the logo click listener and the scroll listener each get this activity as a
 * reference.
 */
package com.pellenex.freelivetv.movies.ui.moviesbygenre

import com.pellenex.freelivetv.movies.models.Movie
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MoviesByGenreAdapter
import app.binding.ListFragmentBinding
import app.home2.LoadMoreListener
import app.moviesbygenre.MoviesByGenreClickListener
import app.moviesbygenre.MoviesByGenreObserver
import app.moviesbygenre.MoviesByGenreViewModel
import com.pellenex.freelivetv.movies.models.Genre
import listeners.AccessTokenListener
import java.util.ArrayList

class MoviesByGenreActivity : AppCompatActivity(), AccessTokenListener {

    lateinit var genre: Genre
    /**
     * Genre names read from "ott_genre_name"; only index 0 is read here, to pick the title and the
     * popular-movies branch, while loadOttMovies passes the whole list.
     */
    private lateinit var    ottGenreName: ArrayList<String>
    /**
     * The list handed to ottMovieAdapter when it is built on either OTT route.
     */
    lateinit var    ottMovieList: ArrayList<Any>
    private lateinit var    ottMovieAdapter: MoviesByGenreAdapter
    lateinit var    ottPlatformId: String
    private lateinit var    ottPlatformName: String
    /**
     * The list handed to relatedMoviesAdapter on the genre route.
     */
    lateinit var relatedMoviesList: ArrayList<Movie>
    private lateinit var relatedMoviesAdapter: MoviesByGenreAdapter
    // The two adapters as the list observer names them.
    val moviesAdapter: MoviesByGenreAdapter
        get() = relatedMoviesAdapter
    val ottMoviesAdapter: MoviesByGenreAdapter
        get() = ottMovieAdapter
    /**
     * Page number passed to every load call; it starts at 1.
     */
    var page = 1
    val TAG = "MoviesByGenreActivity"
    lateinit var moviesByGenreViewModel: MoviesByGenreViewModel
    var searchQuery = ""

    var hasLoaded = false
    var isRefreshing = false
    /**
     * Kept so that onCreate adds the scroll listener at most once.
     */
    private var endlessScrollListener: LoadMoreListener? = null
    lateinit var binding: ListFragmentBinding

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onAccessTokenReceived() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ListFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both lists exist before any adapter is built from them.
        relatedMoviesList = ArrayList()
        ottMovieList = ArrayList()
        binding.logoImage.setOnClickListener(MoviesByGenreClickListener(this, 0))
        // The provider is scoped to this activity, so the same view model instance outlives
        // configuration changes.
        moviesByGenreViewModel = ViewModelProvider(this).get(MoviesByGenreViewModel::class.java)

        binding.progressBar.visibility= View.VISIBLE
        ottGenreName = ArrayList()
        // Starts empty so that the isNotEmpty check further down falls to the "popularmovies"
        // branch when no id extra arrives.
        ottPlatformId = ""

        // getParcelableExtra returns null when "GENRE" is absent, and the !! then throws, which
        // sends control to the OTT fallback below.
        try { //loading movies by genre
            @Suppress("DEPRECATION")
            genre = intent.getParcelableExtra("GENRE")!!
            relatedMoviesAdapter = MoviesByGenreAdapter(this, relatedMoviesList, null)
            binding.listView.adapter = relatedMoviesAdapter
            binding.titleText.text = genre.genre_name
            // Must run after genre is assigned, because setupObservers reads genre.genre_name.
            setupObservers()

        } catch (e: Exception) {
            e.printStackTrace()

            //Loading movies and genres by ott platform from intent

           try {
                // First attempt reads all three extras; a missing platform name lands in the next
                // catch, after the id and genre name may already be stored.
                ottPlatformId = intent.getStringExtra("ott_platform_id")!!
                getOttGenreNames().add(intent.getStringExtra("ott_genre_name")!!)
               ottPlatformName = intent.getStringExtra("ott_platform_name")!!
               Log.d("444__",getOttGenreNames().toString())

            } catch (e: Exception) {
                e.printStackTrace()
                try{
                    // Clearing is needed because the first attempt may already have added the
                    // genre name; without it the name would be listed twice.
                    getOttGenreNames().clear()
                    ottPlatformId = intent.getStringExtra("ott_platform_id")!!
                    getOttGenreNames().add(intent.getStringExtra("ott_genre_name")!!)

                }catch (e: Exception) {
                    // Keeps only the genre name; ottPlatformId keeps whatever was assigned before,
                    // which is empty if no id extra was read.
                    getOttGenreNames().clear()
                    getOttGenreNames().add(intent.getStringExtra("ott_genre_name")!!)
                }

            }

            // Example: id "12" with names ["platformX"] and a platform name shows the platform
            // name as title. No id with ["popularmovies"] takes the else-if branch. No id with any
            // other name attaches no adapter and loads nothing.
            if(getOttPlatformId().isNotEmpty()){
                ottMovieAdapter = MoviesByGenreAdapter(this, null,getOttMovieList())
                binding.listView.adapter = ottMovieAdapter
                // The isInitialized check is needed because ottPlatformName is only set when the
                // first attempt succeeds.
                if (getOttGenreNames()[0].contentEquals("platformX") && ::ottPlatformName.isInitialized)
                    binding.titleText.text = ottPlatformName
                else if (getOttGenreNames()[0].contentEquals("popularmovies"))
                    binding.titleText.text = "Popular Movies"
                else binding.titleText.text = getOttGenreNames()[0]
                loadOttMovies()
            } else if (getOttGenreNames()[0].contentEquals("popularmovies")) {
                ottMovieAdapter = MoviesByGenreAdapter(this, null,getOttMovieList())
                binding.listView.adapter = ottMovieAdapter
                binding.titleText.text = "Popular Movies"
                loadOttMovies()
            }

        }


        // Two spans, so items sit two per row.
        val linearLayoutManager = GridLayoutManager(this, 2)
        binding.listView.layoutManager = linearLayoutManager
        try {
            // Any exception while creating or adding the listener is swallowed, so the screen
            // still opens without paging.
            if (endlessScrollListener == null) {
                val listener = LoadMoreListener(1, linearLayoutManager, this)
                endlessScrollListener = listener
                binding.listView.addOnScrollListener(listener)
            }

        } catch (ignored: Exception) {
        }
    }


    fun getOttGenreNames(): ArrayList<String> {
        return ottGenreName
    }
    @JvmName("ottMovieListRef")
    fun getOttMovieList(): ArrayList<Any> {
        return ottMovieList
    }

    @JvmName("ottPlatformIdRef")
    fun getOttPlatformId(): String {
        return ottPlatformId
    }

  /**
   * Registers the two error observers first, then requests the genre page, then observes the
   * response and body streams. Each observer gets this activity and its own code.
   */
  fun setupObservers() {
      //getting related movies by genre
      moviesByGenreViewModel.errorMessage9.observe(this, MoviesByGenreObserver(this,3))
      moviesByGenreViewModel.errorTypes.observe(this, MoviesByGenreObserver(this,4))
      // Loads page `page` for the genre's name.
      moviesByGenreViewModel.loadGenreMovies(page,genre.genre_name)
      moviesByGenreViewModel.genreMoviesResponse.observe(this,MoviesByGenreObserver(this,5))
      moviesByGenreViewModel.genreMoviesBody.observe(this,MoviesByGenreObserver(this,6))

    }



    /**
     * Observes errorTypes with a different code (0) than setupObservers (4), then requests the
     * page for the platform id and all genre names.
     */
    fun loadOttMovies() {

        //getting related movies by ott genre
        moviesByGenreViewModel.errorTypes.observe(this, MoviesByGenreObserver(this,0))
        moviesByGenreViewModel.loadPlatformMovies(page,getOttPlatformId(),getOttGenreNames())
        moviesByGenreViewModel.platformMoviesResponse.observe(this, MoviesByGenreObserver(this,1))
        moviesByGenreViewModel.platformMoviesBody.observe(this, MoviesByGenreObserver(this,2))

    }
}
