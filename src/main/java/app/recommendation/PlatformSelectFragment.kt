/*
 * Shows the platforms the user can choose from and records the choice. onViewCreated shows a
 * spinner, gets the view model and changes its loading flag, which through loadingState starts the
 * platform request. PlatformListObserver kind 0 then has the view model publish the response body
 * to userData, and kind 1 turns that into platformList and an adapter that reports picks back
 * through onPlatformsSelected. Both observers are tied to viewLifecycleOwner, so they stop when
 * the binding is nulled.
 */
package app.recommendation

import com.pellenex.freelivetv.movies.models.recommendation.PlatformListItem
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PlatformChoiceAdapter
import app.adapters.PlatformSelectListener
import app.analytics.AnalyticsLogger
import app.binding.SearchResultsBinding
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.ui.recommendation.RecommendationActivity

class PlatformSelectFragment : Fragment(), PlatformSelectListener {
    var recommendationActivity: RecommendationActivity? = null

    var binding: SearchResultsBinding ? = null
    lateinit var ottSelectAdapter: PlatformChoiceAdapter
    lateinit var platformList: ArrayList<PlatformListItem>
    lateinit var platformSelectViewModel: PlatformSelectViewModel

    lateinit var sharedPrefUtil: SharedPrefUtil



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.search_results, container, false)

        return view
    }

    override fun onDestroyView() {
        binding=null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SearchResultsBinding.bind(view)

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil =SharedPrefUtil.instance!!
        binding!!.spinner.visibility=View.VISIBLE
        binding!!.resultsList.visibility=View.GONE
        platformList = ArrayList();

        platformList = ArrayList()

        // Scoped to this fragment, so another fragment instance gets its own view model and its
        // own request.
        platformSelectViewModel = ViewModelProvider(this).get(PlatformSelectViewModel::class.java)

        binding!!.resultsList.layoutManager = LinearLayoutManager(context)

        // Inverts the flag, false to true the first time, and back on a later view creation with
        // the same view model; each set feeds loadingState's switchMap. The !! holds because the
        // flag starts as false.
        platformSelectViewModel.loading.value = !platformSelectViewModel.loading.value!!

        platformSelectViewModel.loadingState.observe(viewLifecycleOwner, PlatformListObserver(this, 0))
        platformSelectViewModel.userData.observe(viewLifecycleOwner, PlatformListObserver(this, 1))

        // Continue moves on to the genre choice (OnboardingClickListener 11).
        binding!!.emptyText.setOnClickListener(OnboardingClickListener(this, 11))



    }

    /**
     * Saves the ids in the list's toString form, so ["8","337"] is stored as "[8, 337]" under
     * selected_ott, and logs that text with a count of 2.
     */
    override fun onPlatformsSelected(providerId: ArrayList<String>) {
        val params = Bundle()
        params.putString("subscriptions", providerId.toString())
        params.putString("count", providerId.size.toString())
        AnalyticsLogger.logEvent("OTTPage", false, params)

        sharedPrefUtil.saveString("selected_ott",providerId.toString())
        Log.d("4552__2",providerId.toString())

    }
}
