/*
 * Shows a three-column grid of genres and records the user's choices. onViewCreated checks the
 * inflated layout for its required views, builds the binding, then assigns loading on
 * GenreSelectViewModel. That assignment makes enabled fetch, GenreFragmentObserver type 0 calls
 * createUser, which fills responseData, and GenreFragmentObserver type 1 fills the grid. The
 * adapter reports picks through onGenresSelected, which keeps them in selectedGenres, logs an
 * analytics event and saves them to shared preferences.
 */
package app.recommendation

import com.pellenex.freelivetv.movies.models.recommendation.GenreNameListItem
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.GenreChoiceAdapter
import app.adapters.GenreSelectListener
import app.analytics.AnalyticsLogger
import app.binding.SearchResultsBinding
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.recommendation.RecommendationActivity

class GenreSelectFragment : Fragment(), GenreSelectListener {

    var recommendationActivity: RecommendationActivity? = null
    var selectedGenres: ArrayList<String>? = null
    // The chosen genres as the continue click (OnboardingClickListener 9) reads them; none before any choice.
    val genresSelected: ArrayList<String> get() = selectedGenres ?: ArrayList()
    lateinit var genreSelectViewModel: GenreSelectViewModel
    lateinit var genreNameList: ArrayList<GenreNameListItem>
    lateinit var genreSelectAdapter: GenreChoiceAdapter
    lateinit var sharedPrefUtil: SharedPrefUtil
    /**
     * Non-null only between onViewCreated and onDestroyView, so every binding!! must run inside
     * that window.
     */
    var binding: SearchResultsBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated directly, and onViewCreated then finds the child views by hand to
        // build the binding.
        return inflater.inflate(R.layout.search_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Look up the required child views in order; the first missing one is reported
        var id = 2131362498
        if (ViewBindings.findChildViewById<TextView>(view, 2131362498) != null) {
            id = 2131362573
            val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, 2131362573)
            if (progressBar != null) {
                id = 2131362574
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131362574)
                if (recyclerView != null) {
                    id = 2131363099
                    val textView: TextView? = ViewBindings.findChildViewById(view, 2131363099)
                    if (textView != null) {
                        id = 2131363152
                        if (ViewBindings.findChildViewById<Group>(view, 2131363152) != null) {
                            id = 2131363246
                            if (ViewBindings.findChildViewById<TextView>(view, 2131363246) != null) {
                                id = 2131363314
                                val actionView: View? = ViewBindings.findChildViewById(view, 2131363314)
                                if (actionView != null) {
                                    // The root of this layout has to be a ConstraintLayout
                                    view as ConstraintLayout
                                    // Only four of the looked-up views go into the binding; the
                                    // other three lookups just have to succeed.
                                    binding = SearchResultsBinding(progressBar, recyclerView, textView, actionView)

                                    // Create the shared preferences singleton on first use
                                    if (SharedPrefUtil.instance == null) {
                                        // The second null check inside the lock stops two threads
                                        // that both passed the first check from each creating an
                                        // instance.
                                        synchronized(SharedPrefUtil::class.java) {
                                            if (SharedPrefUtil.instance == null) {
                                                SharedPrefUtil.instance = SharedPrefUtil()
                                            }
                                        }
                                    }
                                    sharedPrefUtil = SharedPrefUtil.instance!!

                                    // The spinner stays visible and the list stays hidden until
                                    // GenreFragmentObserver type 1 receives the genres and swaps
                                    // them.
                                    binding!!.spinner.visibility = View.VISIBLE
                                    binding!!.resultsList.visibility = View.GONE
                                    // Initialising both here means genreNameList is never read
                                    // uninitialised and selectedGenres is not null before data or
                                    // a choice arrives.
                                    this.genreNameList = ArrayList()
                                    this.selectedGenres = ArrayList()
                                    // ViewModelProvider(this) scopes the view model to the
                                    // fragment, so it outlives onDestroyView and a recreated view
                                    // reuses it along with its current loading value.
                                    genreSelectViewModel = ViewModelProvider(this).get(GenreSelectViewModel::class.java)

                                    binding!!.resultsList.layoutManager = GridLayoutManager(context, 3)
                                    // Assigning loading is what makes enabled's switchMap run
                                    // RequestSwitchLambda once enabled is observed just below,
                                    // whichever way the flag flips. On a new view model it goes
                                    // from false to true, so the !! does not throw.
                                    genreSelectViewModel.loading.value = !genreSelectViewModel.loading.value!!
                                    // Both observers use viewLifecycleOwner, so they stop
                                    // receiving updates when the view is destroyed, before binding
                                    // is cleared.
                                    genreSelectViewModel.enabled.observe(
                                        viewLifecycleOwner,
                                        GenreFragmentObserver(this, 0)
                                    )
                                    genreSelectViewModel.responseData
                                        .observe(
                                            viewLifecycleOwner,
                                            GenreFragmentObserver(this, 1)
                                        )

                                    binding!!.emptyText.setOnClickListener(OnboardingClickListener(this, 9))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds the first missing ID, which
        // getResourceName turns into a resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed views be collected while the fragment instance
        // lives on.
        binding = null
        super.onDestroyView()
    }

    /**
     * This fragment is handed to GenreChoiceAdapter as its listener in GenreFragmentObserver. The
     * list is kept by reference and replaces any earlier choice.
     */
    override fun onGenresSelected(genreNames: ArrayList<String>) {
        selectedGenres = genreNames
        val bundle = Bundle()
        // The event and the preference both store the list's toString form, for example "[Drama,
        // Comedy]", with count "2".
        bundle.putString("genres",genreNames.toString())
        bundle.putString("count",genreNames.size.toString())
        AnalyticsLogger.logEvent("GenrePage", false, bundle)
        sharedPrefUtil.putString("genres",genreNames.toString())
        Log.d("4552__2", genreNames.toString())
    }
}
