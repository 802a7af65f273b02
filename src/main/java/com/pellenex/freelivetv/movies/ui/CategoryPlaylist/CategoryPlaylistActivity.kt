/*
 * Shows the playlists of a single music category that arrives through the intent. onCreate
 * inflates the layout, checks that every required child view exists, wraps the views in the
 * binding and sets it as the content view. It then makes sure the shared preferences singleton
 * exists and builds a request on the CategoryViewModel from the category's id. Last, it registers
 * observers on the view model's state, auth, error, request-result and cache streams. The
 * observers and click listener reach back into this activity through sharedPrefUtil and viewModel.
 */
package com.pellenex.freelivetv.movies.ui.CategoryPlaylist

import com.pellenex.freelivetv.movies.models.music.Playlists
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.messaging.s_2
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import app.core.AppContext
import kotlin.jvm.internal.Ref
import listeners.AccessTokenListener
import app.auth.ApiClientFactory
import news.NewsScreenRequest
import app.callbacks.ActivityMessageObserver
import app.callbacks.CategoryClickListener
import app.callbacks.CategoryObserver
import app.callbacks.CategoryViewModel
import app.prefs.SharedPrefUtil

class CategoryPlaylistActivity:AppCompatActivity(),AccessTokenListener {

    lateinit var binding: s_2
    private lateinit var cacheManager: SharedPrefUtil
    private lateinit var newcategory: MusicCategory
    var categoryId: String = ""
    var playlist: List<Playlists> = mutableListOf()

    var loaded = false
    lateinit var tokenResponse: TokenResponse
    private val gson = Gson()
    private val viewModel_: CategoryViewModel by viewModels()
    // The names the playlist observer and click listener use.
    val sharedPrefUtil: SharedPrefUtil
        get() = cacheManager
    /**
     * The JvmName is needed because the viewModel property below also compiles to a getViewModel()
     * getter, and two methods with that JVM signature would clash.
     */
    @JvmName("viewModelRef")
    fun getViewModel() = viewModel_
    val viewModel: CategoryViewModel
        get() = viewModel_

    companion object {
        const val DEFAULT_INT: Int = 0
    }

    override fun onAccessTokenReceived() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lookup throws through missingView when the view is absent, so a layout mismatch
        // fails at creation and not on first use.
        val view = layoutInflater.inflate(2131558431, null, false)
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094)
            ?: throw missingView(view, 2131362094)
        val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362876)
            ?: throw missingView(view, 2131362876)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362896)
            ?: throw missingView(view, 2131362896)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363256)
            ?: throw missingView(view, 2131363256)
        // This view is only checked for presence; it is not passed into the binding.
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131363364)
            ?: throw missingView(view, 2131363364)
        val root = view as RelativeLayout
        binding = s_2(root, backButton, loadingAnimation, titleText, recyclerView, 23)
        setContentView(root)

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            // Double-checked locking: the outer null check skips the lock once the instance
            // exists, and the inner check stops two threads that both passed the outer check from
            // creating two instances.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        cacheManager = SharedPrefUtil.instance!!

        (binding.c as ImageView).setOnClickListener(CategoryClickListener(this, 0))
        // The caller must put a MusicCategory under the key "MusicCategory"; if it is missing,
        // jsonSearch is null and the !! below throws a NullPointerException.
        val jsonSearch = intent!!.getParcelableExtra<MusicCategory>("MusicCategory")

        newcategory = jsonSearch!!
        val viewModel = viewModel_
        val id = newcategory.category_id
        Log.d("ABC_V_ getNewsScreen: ", "v2/home")
        // A fresh API client is installed on every onCreate, and this happens before the request
        // is assigned on the next step.
        AppContext.apiClient = ApiClientFactory.create()
        viewModel.request = NewsScreenRequest(id, viewModel, 4)

        // The LoginData sits in a Ref.ObjectRef holder, so the auth observer keeps a reference to
        // this same mutable holder and not to a copy of the fields.
        val loginData = Ref.ObjectRef<LoginData>()
        loginData.element = LoginData()
        loginData.element.password = "YOUR_PASSWORD"
        loginData.element.username = "demo_user"

        // Each observer is registered with the activity as lifecycle owner. The integer argument
        // tells apart the instances of the same observer class across the four streams.
        viewModel_.state.observe(this, CategoryObserver(this, 0))
        (binding.d as LottieAnimationView).visibility = View.VISIBLE
        viewModel_.authState.observe(this, ActivityMessageObserver(this, loginData, 0))
        viewModel_.errorState.observe(this, CategoryObserver(this, 1))

        viewModel_.requestResult().observe(this, CategoryObserver(this, 2))
        viewModel_.cacheState.observe(this, CategoryObserver(this, 3))

    }

    /**
     * getResourceName turns the numeric id into the readable resource name for the exception
     * message.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}
