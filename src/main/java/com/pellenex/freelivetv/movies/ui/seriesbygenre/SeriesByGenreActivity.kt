/*
 * Shows a two-column grid of series for either a genre passed as a GENRE parcelable, or a platform
 * id and genre name passed as string extras. onCreate tries the parcelable first. If reading it
 * throws, onCreate falls back through the string extras, picks the adapter and the title, and
 * starts observeSeries when needed. observeGenre drives the view model by setting genreName and
 * page, while observeSeries calls fetchOttSeries directly; both register observers that receive
 * this activity. A LoadMoreListener is added to the grid once, and the getters expose the OTT
 * list, the id and the genre names.
 */
package com.pellenex.freelivetv.movies.ui.seriesbygenre

import app.adapters.SeriesByGenreAdapter
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.pellenex.freelivetv.movies.models.Genre
import movies.seriesbygenre.callbacks.SeriesByGenreObserver
import movies.seriesbygenre.callbacks.SeriesByGenreViewModel
import app.binding.ListFragmentBinding
import listeners.AccessTokenListener
import app.home2.LoadMoreListener

class SeriesByGenreActivity : AppCompatActivity(), AccessTokenListener {
    companion object {

        const val INITIAL_PAGE = 0
    }
    val TAG = "MoviesByGenreActivity"
    /**
     * Starts at 1 and is sent as the first page by both observe methods.
     */
    var currentPage: Int = 1
    lateinit var binding: ListFragmentBinding
    lateinit var seriesByGenreViewModel: SeriesByGenreViewModel
    lateinit var relatedSeriesList: ArrayList<Series>
    lateinit var ottSeriesList: ArrayList<PlatformGenre>
    var scrollListener: LoadMoreListener? = null
    lateinit var genre: Genre
    var lastQuery: String = ""
    var isPaging: Boolean = false
    lateinit var relatedSeriesAdapter: SeriesByGenreAdapter
    lateinit var ottSeriesAdapter: SeriesByGenreAdapter
    var hasMore: Boolean = false
    lateinit var ottPlatformId: String
    lateinit var ottGenreName: ArrayList<String>
    /**
     * Read-only alias of ottGenreName; it throws if read before onCreate assigns the list.
     */
    val ottGenreNames: ArrayList<String>
        get() = ottGenreName

    // Getter calls as the load-more listener writes them.
    @JvmName("ottSeriesListRef")
    fun getOttSeriesList() = ottSeriesList
    @JvmName("ottPlatformIdRef")
    fun getOttPlatformId() = ottPlatformId
    @JvmName("ottGenreNamesRef")
    fun getOttGenreNames() = ottGenreName
    val seriesByGenreAdapter: SeriesByGenreAdapter
        get() = relatedSeriesAdapter
    lateinit var ottPlatformName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        relatedSeriesList = ArrayList()
        ottSeriesList = ArrayList()
        binding.logoImage.setOnClickListener {
            finish()
        }

        seriesByGenreViewModel = ViewModelProvider(this).get(SeriesByGenreViewModel::class.java)
        binding.progressBar.visibility = View.VISIBLE


        // Assigned before the try, so the fallback branches and the length check below always see
        // an initialized list and id.
        ottGenreName = ArrayList<String> ()
        ottPlatformId = ""
        try {
            // The !! makes a missing GENRE extra throw, which sends control to the string-extra
            // fallback.
            genre = intent.getParcelableExtra("GENRE")!!
            relatedSeriesAdapter = SeriesByGenreAdapter(this, relatedSeriesList, null)
            binding.listView.adapter = relatedSeriesAdapter
            binding.titleText.text = genre.genre_name
            observeGenre()

        } catch (e: Exception) {
            e.printStackTrace()
            // Each fallback asks for fewer extras: first id, genre and platform name, then id and
            // genre, then genre alone. The last one throws out of onCreate if genre is absent.
            // clear removes a genre added before a later extra failed.
            try {
                ottPlatformId = intent.getStringExtra("ott_platform_id")!!
                ottGenreName.add(intent.getStringExtra("ott_genre_name")!!)
                ottPlatformName = intent.getStringExtra("ott_platform_name")!!

            } catch (r: Exception) {
                r.printStackTrace()
                try {
                    ottGenreName.clear()
                    ottPlatformId = intent.getStringExtra("ott_platform_id")!!
                    ottGenreName.add(intent.getStringExtra("ott_genre_name")!!)
                } catch (h :Exception)
                {
                    ottGenreName.clear()

                    ottGenreName.add(intent.getStringExtra("ott_genre_name")!!)
                }
            }
            // A non-empty id selects platform mode. For example, id "7" with genre "popularseries"
            // gives the title Popular Series and then calls observeSeries.
            if (ottPlatformId.length>0) {
                ottSeriesAdapter = SeriesByGenreAdapter(this, null, ottSeriesList)
                binding.listView.adapter = ottSeriesAdapter
                // isInitialized guards ottPlatformName, which stays unset when the first fallback
                // failed.
                if (ottGenreName.get(0)=="platformX" && ::ottPlatformName.isInitialized) {
                    binding.titleText.text = ottPlatformName
                } else if (ottGenreName.get(0)=="popularseries")
                {
                    binding.titleText.text = "Popular Series"

                }
                else
                {
                    binding.titleText.text = ottGenreName.get(0)
                }

                observeSeries()
            } else {
                // With no id, only popularseries starts loading; any other genre leaves the grid
                // without an adapter and the progress bar showing.
                if (ottGenreName.get(0)=="popularseries") {

                    ottSeriesAdapter = SeriesByGenreAdapter(this, null, ottSeriesList)
                    binding.titleText.text = "Popular Series"
                    binding.listView.adapter = ottSeriesAdapter
                    observeSeries()
                }
            }

        }


        // The layout manager and the scroll listener are set on every path, including the genre
        // path.
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.listView.layoutManager = gridLayoutManager
        try {
            // The null check keeps a second listener from being added; an exception while adding
            // one is swallowed.
            if (scrollListener == null) {
                scrollListener = LoadMoreListener(6, gridLayoutManager, this)
                binding.listView.addOnScrollListener(scrollListener!!)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Requests the first page at once, before ottSeries is observed, using the stored platform id
     * and genre names.
     */
    fun observeSeries() {


        seriesByGenreViewModel.errorTypes.observe(this, SeriesByGenreObserver(this, 4))


        seriesByGenreViewModel.fetchOttSeries(currentPage, ottPlatformId, ottGenreName)
        seriesByGenreViewModel.ottSeries.observe(this, SeriesByGenreObserver(this, 5))

        seriesByGenreViewModel.ottMessages.observe(this, SeriesByGenreObserver(this, 6))
    }


    fun observeGenre() {
        seriesByGenreViewModel.accessToken.observe(this, SeriesByGenreObserver(this, 0))


        seriesByGenreViewModel.errorTypes.observe(this, SeriesByGenreObserver(this, 1))

        // Request the first page of series for the selected genre
        seriesByGenreViewModel.genreName = genre.genre_name
        // Setting page to currentPage, which is 1 here, is the only data request this method
        // makes.
        seriesByGenreViewModel.page.value = currentPage


        seriesByGenreViewModel.genreSeries.observe(this, SeriesByGenreObserver(this, 2))

        seriesByGenreViewModel.messages.observe(this, SeriesByGenreObserver(this, 3))


    }
    /**
     * Left empty, so a retry request does nothing on this screen.
     */
    override fun onRetry() {}
}
