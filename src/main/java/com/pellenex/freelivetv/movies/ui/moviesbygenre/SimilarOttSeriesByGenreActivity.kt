/*
 * Shows a two-column grid of similar series for one genre name given in the intent. onCreate reads
 * the "ott_genre_name" and "similar_series_title" extras. It then builds a SeriesByGenreAdapter
 * over ottSeriesList, sets the title, and wires observers on SeriesByGenreViewModel around a
 * single call that asks for page `page` of similar series. The click, observer and scroll
 * listeners each get this activity as a reference.
 */
package com.pellenex.freelivetv.movies.ui.moviesbygenre

import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ListFragmentBinding
import app.home2.LoadMoreListener
import app.moviesbygenre.SimilarOttSeriesClickListener
import app.moviesbygenre.SimilarOttSeriesObserver
import movies.seriesbygenre.callbacks.SeriesByGenreViewModel
import app.adapters.SeriesByGenreAdapter
import listeners.AccessTokenListener
import java.util.ArrayList

class SimilarOttSeriesByGenreActivity : AppCompatActivity(), AccessTokenListener {

    lateinit var ottGenreName: String
    private lateinit var similarSeriesTitle: String
    /**
     * The PlatformGenre list handed to similarSeriesAdapter; it starts empty.
     */
    lateinit var    ottSeriesList: ArrayList<PlatformGenre>
    private lateinit var    similarSeriesAdapter: SeriesByGenreAdapter
    // The adapter as the list observer names it.
    val ottSeriesAdapter: SeriesByGenreAdapter
        get() = similarSeriesAdapter
    /**
     * Page number passed to loadSimilarSeries; it starts at 1.
     */
    var page = 1
    lateinit var seriesByGenreViewModel: SeriesByGenreViewModel
    var hasLoaded: Boolean = false
    var isRefreshing: Boolean = false
    /**
     * Kept so that the scroll listener is added at most once.
     */
    private var endlessScrollListener: LoadMoreListener? = null
    lateinit var binding: ListFragmentBinding
    val TAG = "SeriesByGenreActivity"

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onAccessTokenReceived() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ListFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ottSeriesList = ArrayList()
        binding.logoImage.setOnClickListener(SimilarOttSeriesClickListener(this, 0))
        seriesByGenreViewModel = ViewModelProvider(this).get(SeriesByGenreViewModel::class.java)


        binding.progressBar.visibility= View.VISIBLE
        // Defaults that the intent extras below always replace when onCreate gets past them.
        ottGenreName = ""
        similarSeriesTitle = "Similar Series"


        // Both extras are required. With no surrounding try here, a missing one makes the !! throw
        // straight out of onCreate.
        ottGenreName = intent.getStringExtra("ott_genre_name")!!
        similarSeriesTitle = intent.getStringExtra("similar_series_title")!!
        Log.d("444__",ottGenreName)


        // Built with null for the second argument and ottSeriesList for the third.
        similarSeriesAdapter = SeriesByGenreAdapter(this, null,ottSeriesList)
        binding.listView.adapter = similarSeriesAdapter
        binding.titleText.text = similarSeriesTitle

        // The error observer is registered before the load request, and the response and body
        // observers after it, all on ottSeries streams of the series view model.
        seriesByGenreViewModel.errorTypes.observe(this, SimilarOttSeriesObserver(this,0))
        seriesByGenreViewModel.loadSimilarSeries(page,ottGenreName)
        seriesByGenreViewModel.ottSeriesResponse.observe(this, SimilarOttSeriesObserver(this,1))
        seriesByGenreViewModel.ottSeriesBody.observe(this, SimilarOttSeriesObserver(this,2))

        // Two spans, so items sit two per row.
        val linearLayoutManager = GridLayoutManager(this, 2)
        binding.listView.layoutManager = linearLayoutManager
        // Any exception while creating or adding the listener is swallowed, leaving the grid
        // without paging.
        try {
            if (endlessScrollListener == null) {
                val listener = LoadMoreListener(3, linearLayoutManager, this)
                endlessScrollListener = listener
                binding.listView.addOnScrollListener(listener)
            }

        } catch (ignored: Exception) {
        }
    }

}
