/*
 * Shows a list of platforms to choose from and stores the user's choice. onCreate binds the views,
 * shows the spinner while the list is hidden, toggles the view model's loading flag and observes
 * loading state and data. Tapping the empty-state text shows the spinner and toggles the flag
 * again. onProvidersSelected logs the chosen ids and stores them under "selected_ott", the key
 * MovieRecommendationActivity reads into the user record it submits.
 */
package com.pellenex.freelivetv.movies.ui.recommendation

import com.pellenex.freelivetv.movies.models.recommendation.PlatformListItem
import app.adapters.PlatformSelectListener
import app.analytics.AnalyticsLogger
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.pellenex.freelivetv.movies.models.UserDetails
import app.binding.SearchResultsBinding
import app.recommendation.OttSelectObserver
import app.recommendation.PlatformSelectViewModel
import app.prefs.SharedPrefUtil

class OttSelectActivity : AppCompatActivity(),PlatformSelectListener {


    lateinit var sharedPrefUtil: SharedPrefUtil
    var providerList: ArrayList<Any>? = null
    // The platforms offered, as the platform observer sets them.
    var platformList: ArrayList<PlatformListItem> = ArrayList()
    val userDetails: UserDetails = UserDetails()
    lateinit var platformSelectViewModel: PlatformSelectViewModel
    /**
     * Stores the list's toString text, for example "[3, 7]", under "selected_ott", and logs the
     * same text and the count (2 here) to analytics as "OTTPage".
     */
    override fun onProvidersSelected(providerId: ArrayList<*>) {
        val bundle = Bundle()
        bundle.putString("subscriptions",providerId.toString())
        bundle.putString("count",providerId.size.toString())
        AnalyticsLogger.logEvent("OTTPage", false, bundle)

        // Requires onCreate to have run first; otherwise the lateinit sharedPrefUtil throws.
        sharedPrefUtil.putString("selected_ott",providerId.toString())
        Log.d("4552__2",providerId.toString())
    }
    lateinit var binding: SearchResultsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate layout and bind its views; a missing required view ends in the exception below
        val view = layoutInflater.inflate(2131558464, null, false)
        // Each lookup records its id before searching, so the thrown exception names the first
        // view that was not found.
        var missingId = 0
        val boundViews: SearchResultsBinding? = run bindViews@{
            missingId = 2131362498
            ViewBindings.findChildViewById<TextView>(view, 2131362498) ?: return@bindViews null
            missingId = 2131363152
            ViewBindings.findChildViewById<Group>(view, 2131363152) ?: return@bindViews null
            missingId = 2131363191
            val spinner = ViewBindings.findChildViewById<ProgressBar>(view, 2131363191) ?: return@bindViews null
            missingId = 2131363192
            val resultsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363192) ?: return@bindViews null
            missingId = 2131363246
            ViewBindings.findChildViewById<TextView>(view, 2131363246) ?: return@bindViews null
            missingId = 2131363314
            val separator = ViewBindings.findChildViewById<View>(view, 2131363314) ?: return@bindViews null
            missingId = 2131363812
            val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131363812) ?: return@bindViews null
            missingId = 2131363866
            ViewBindings.findChildViewById<ImageView>(view, 2131363866) ?: return@bindViews null
            SearchResultsBinding(view as ConstraintLayout, spinner, resultsList, separator, emptyText)
        }
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        setContentView(view)

        // The shared preferences wrapper is a lazily created singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        // Loading state: the spinner shows and the list stays hidden until changed elsewhere.
        binding.spinner.visibility = View.VISIBLE
        binding.resultsList.visibility = View.GONE

        providerList = ArrayList()
        ArrayList<Any>()

        platformSelectViewModel =ViewModelProvider(this).get(PlatformSelectViewModel::class.java)
        // The list gets a vertical linear layout manager before any data arrives.
        binding.resultsList.layoutManager = LinearLayoutManager(this)

        // Inverts the flag. A null value makes !! throw.
        platformSelectViewModel.loading.apply {
            setValue(!value!!)
        }

        platformSelectViewModel.loadingState.observe(this, OttSelectObserver(this, 0))

        platformSelectViewModel.moviesData.observe(this, OttSelectObserver(this, 1))

        // Each tap inverts the loading flag again: true becomes false, and the next tap makes it
        // true, so every tap changes the value observers see.
        binding.emptyText.setOnClickListener {
            binding.spinner.visibility = View.VISIBLE
            platformSelectViewModel.loading.apply {
                setValue(!value!!)
            }
        }
    }
    companion object {
        const val DEFAULT_POSITION: Int = 0

    }
}
