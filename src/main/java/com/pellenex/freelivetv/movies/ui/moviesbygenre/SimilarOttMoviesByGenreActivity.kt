/*
 * Shows a two-column grid of similar movies for one genre name given in the intent. onCreate reads
 * the "ott_genre_name" and "similar_movie_title" extras. It then builds an adapter over
 * ottMovieList, sets the title, and wires observers on MoviesByGenreViewModel around a single call
 * that asks for page `page` of similar movies. The click, observer and scroll listeners each get
 * this activity as a reference.
 */
package com.pellenex.freelivetv.movies.ui.moviesbygenre

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MoviesByGenreAdapter
import app.binding.ListFragmentBinding
import app.home2.LoadMoreListener
import app.moviesbygenre.MoviesByGenreViewModel
import app.moviesbygenre.SimilarOttMoviesClickListener
import app.moviesbygenre.SimilarOttMoviesObserver
import listeners.AccessTokenListener
import java.util.ArrayList

class SimilarOttMoviesByGenreActivity : AppCompatActivity(), AccessTokenListener {

    lateinit var ottGenreName: String
    private lateinit var similarMovieTitle: String
    /**
     * The list handed to similarMoviesAdapter; it starts empty.
     */
    lateinit var    ottMovieList: ArrayList<Any>
    private lateinit var    similarMoviesAdapter: MoviesByGenreAdapter
    // The adapter as the list observer names it.
    val ottMoviesAdapter: MoviesByGenreAdapter
        get() = similarMoviesAdapter
    /**
     * Page number passed to loadSimilarMovies; it starts at 1.
     */
    var page = 1
    lateinit var moviesByGenreViewModel: MoviesByGenreViewModel
    var hasLoaded: Boolean = false
    var isRefreshing: Boolean = false
    /**
     * Kept so that the scroll listener is added at most once.
     */
    private var endlessScrollListener: LoadMoreListener? = null
    lateinit var binding: ListFragmentBinding
    val TAG = "MoviesByGenreActivity"

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onAccessTokenReceived() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ListFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ottMovieList = ArrayList()
        binding.logoImage.setOnClickListener(SimilarOttMoviesClickListener(this, 0))
        moviesByGenreViewModel = ViewModelProvider(this).get(MoviesByGenreViewModel::class.java)


        binding.progressBar.visibility= View.VISIBLE
        // Defaults that the intent extras below always replace when onCreate gets past them.
        ottGenreName = ""
        similarMovieTitle = "Similar Movies"


        // Both extras are required. With no surrounding try here, a missing one makes the !! throw
        // straight out of onCreate.
        ottGenreName = intent.getStringExtra("ott_genre_name")!!
        similarMovieTitle = intent.getStringExtra("similar_movie_title")!!
        Log.d("444__",ottGenreName)


        // Built with null for the genre-movie list and ottMovieList for the OTT list.
        similarMoviesAdapter = MoviesByGenreAdapter(this, null,ottMovieList)
        binding.listView.adapter = similarMoviesAdapter
        binding.titleText.text = similarMovieTitle

        // The error observer is registered before the load request, and the response and body
        // observers after it. The body comes from genreMoviesBody, while the response comes from
        // ottMoviesResponse.
        moviesByGenreViewModel.errorTypes.observe(this, SimilarOttMoviesObserver(this,0))
        moviesByGenreViewModel.loadSimilarMovies(page,ottGenreName)
        moviesByGenreViewModel.ottMoviesResponse.observe(this, SimilarOttMoviesObserver(this,1))
        moviesByGenreViewModel.genreMoviesBody.observe(this, SimilarOttMoviesObserver(this,2))

        // Two spans, so items sit two per row.
        val linearLayoutManager = GridLayoutManager(this, 2)
        binding.listView.layoutManager = linearLayoutManager
        // Any exception while creating or adding the listener is swallowed, leaving the grid
        // without paging.
        try {
            if (endlessScrollListener == null) {
                val listener = LoadMoreListener(2, linearLayoutManager, this)
                endlessScrollListener = listener
                binding.listView.addOnScrollListener(listener)
            }

        } catch (ignored: Exception) {
        }
    }

}
