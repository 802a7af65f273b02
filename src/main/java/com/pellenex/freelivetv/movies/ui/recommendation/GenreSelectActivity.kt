/*
 * Genre picker screen. onCreate binds a results list, spinner and text views, shows the spinner,
 * sets up a three-column grid and obtains GenreSelectViewModel. It then flips the model's loading
 * flag and observes its enabled and responseData values through GenreActivityObserver. When genres
 * are chosen through the GenreSelectListener callback, the selection is logged as an analytics
 * event and saved under "genres" in SharedPrefUtil.
 */
package com.pellenex.freelivetv.movies.ui.recommendation

import com.pellenex.freelivetv.movies.models.recommendation.GenreNameListItem
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.recommendation.OnboardingClickListener
import com.pellenex.freelivetv.movies.models.UserDetails
import app.adapters.GenreSelectListener
import app.recommendation.GenreActivityObserver
import app.recommendation.GenreSelectViewModel
import app.analytics.AnalyticsLogger
import app.binding.SearchResultsBinding
import app.prefs.SharedPrefUtil

class GenreSelectActivity : AppCompatActivity(), GenreSelectListener {
    lateinit var binding: SearchResultsBinding
    val userDetails = UserDetails()
    lateinit var genreSelectViewModel: GenreSelectViewModel
    /**
     * Set in onCreate; onGenresSelected writes through it, so selection must come after onCreate.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var selectedGenres: ArrayList<String>
    // The genres offered, as the genre observer sets them.
    var genreNameList: ArrayList<GenreNameListItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558449, null, false)
        var viewId = 2131362498
        // viewId is updated before each lookup so the thrown message names the missing view;
        // lookups whose result is dropped still make those views required.
        binding = run bind@{
            ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@bind null
            viewId = 2131362573
            val spinner = ViewBindings.findChildViewById<ProgressBar>(view, viewId) ?: return@bind null
            viewId = 2131362574
            val resultsList = ViewBindings.findChildViewById<RecyclerView>(view, viewId) ?: return@bind null
            viewId = 2131363152
            ViewBindings.findChildViewById<Group>(view, viewId) ?: return@bind null
            viewId = 2131363246
            ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@bind null
            viewId = 2131363314
            val emptyText = ViewBindings.findChildViewById<View>(view, viewId) ?: return@bind null
            viewId = 2131363812
            val titleText = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@bind null
            SearchResultsBinding(view as ConstraintLayout, spinner, resultsList, emptyText, titleText)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        setContentView(view)

        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!

        // Initial state: the spinner shows and the list stays hidden.
        binding.spinner.visibility = View.VISIBLE
        binding.resultsList.visibility = View.GONE

        userDetails.run {

            // Reset to an empty list on every onCreate, so earlier selections are not carried
            // over.
            selectedGenres = arrayListOf()
            arrayListOf<String>()


        }

        genreSelectViewModel = ViewModelProvider(this)[GenreSelectViewModel::class.java]

        binding.resultsList.layoutManager = GridLayoutManager(this, 3)
        genreSelectViewModel.apply {
            // Inverts the current value, so an initial false becomes true; loading.value must
            // already be non-null or the !! throws.
            loading.value = !loading.value!!
            // Both observers are tied to this activity's lifecycle, so LiveData stops delivering
            // to them once it is destroyed.
            enabled.observe(this@GenreSelectActivity, GenreActivityObserver(this@GenreSelectActivity, 0))
            responseData.observe(this@GenreSelectActivity, GenreActivityObserver(this@GenreSelectActivity, 1))
        }

        binding.emptyText.setOnClickListener(OnboardingClickListener(this@GenreSelectActivity, 8))


    }

    override fun onGenresSelected(genreNames: ArrayList<String>) {
        val bundle = Bundle()
        // ArrayList.toString gives a bracketed, comma-separated form, so ["Action", "Drama"] logs
        // genres "[Action, Drama]" with count "2"; the same string is saved to preferences.
        bundle.putString("genres",genreNames.toString())
        bundle.putString("count",genreNames.size.toString())
        AnalyticsLogger.logEvent("GenrePage", false, bundle)
        sharedPrefUtil.saveString("genres",genreNames.toString())
        Log.d("4552__2",genreNames.toString())
    }

    // Getter calls as their callers write them.
    @JvmName("genreSelectViewModelRef")
    fun getGenreSelectViewModel() = genreSelectViewModel
}
