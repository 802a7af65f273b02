/*
 * Shows the music categories in a two-column grid, with a back button and a clickable search area.
 * onCreate checks the required views, builds the binding and attaches a CategoryColorAdapter
 * backed by musiclist. It then sets up the shared preferences singleton and registers
 * CategoryDataObserver instances on the MusicViewModel's state, error, list and cache streams,
 * plus an ActivityMessageObserver on its auth stream. The observers reach the activity's data
 * through sharedPrefUtil and musicResponse. Unlike the playlist screen, onCreate assigns no
 * request on the view model.
 */
package com.pellenex.freelivetv.movies.ui.categories

import com.pellenex.freelivetv.movies.models.music.MusicCategory
import ui.music.CategoryColorAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.categories.callbacks.CategoryClickListener
import app.categories.callbacks.CategoryDataObserver
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.messaging.s_2
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.TokenResponse
import kotlin.jvm.internal.Ref
import listeners.AccessTokenListener
import app.music.MusicViewModel
import app.callbacks.ActivityMessageObserver
import app.prefs.SharedPrefUtil

class CategoriesActivity : AppCompatActivity(), AccessTokenListener {

    lateinit var binding: s_2
    private lateinit var cacheManager: SharedPrefUtil
    var searchText: String = ""
    private var categoryList: MutableList<Any>? = null
    // The names the category observers use for the preferences and the category list.
    val sharedPrefUtil: SharedPrefUtil
        get() = cacheManager
    /**
     * musicResponse is typed Any? so observers can assign it without knowing the list type. The
     * setter does an unchecked cast: a value that is not a MutableList throws ClassCastException
     * when assigned. Element types are not checked at runtime because of generic erasure.
     */
    @Suppress("UNCHECKED_CAST")
    var musicResponse: Any?
        get() = categoryList
        set(value) { categoryList = value as MutableList<Any>? }
    lateinit var musiclist: ArrayList<MusicCategory>

    var loaded: Boolean = false
    lateinit var tokenResponse: TokenResponse
    val gson = Gson()
    val cacheFileName = "music_frag_cache.json"


    companion object {
        const val DEFAULT_INT: Int = 0
    }

    override fun onAccessTokenReceived() {
    }

    val viewModel: MusicViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558430, null, false)
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094)
            ?: throw missingView(view, 2131362094)
        val musicListView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362180)
            ?: throw missingView(view, 2131362180)
        val searchLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362585)
            ?: throw missingView(view, 2131362585)
        val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362876)
            ?: throw missingView(view, 2131362876)
        // Checked for presence only; this view is not stored in the binding.
        ViewBindings.findChildViewById<TextView>(view, 2131362896)
            ?: throw missingView(view, 2131362896)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131363364)
            ?: throw missingView(view, 2131363364)
        val root = view as RelativeLayout
        // The binding is built from the root, the back button, the list, the search layout and the
        // animation, plus a trailing integer.
        binding = s_2(root, backButton, musicListView, searchLayout, loadingAnimation, 22)
        setContentView(root)

        // musiclist is lateinit, so it must be created here before the adapter is built; reading
        // it earlier throws UninitializedPropertyAccessException.
        musiclist = ArrayList()
        // Two columns scrolling vertically and not reversed, so items fill left to right, then top
        // to bottom.
        val numberOfColumns = 2
        val gridLayoutManager =
            GridLayoutManager(this, numberOfColumns, GridLayoutManager.VERTICAL, false)
        (binding.d as RecyclerView).layoutManager = gridLayoutManager
        val musicAdapter = CategoryColorAdapter(this, musiclist)
        (binding.d as RecyclerView).adapter = musicAdapter

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            // Double-checked locking, so that only one SharedPrefUtil is created even if two
            // threads pass the first null check together.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        cacheManager = SharedPrefUtil.instance!!

        (binding.c as ImageView).setOnClickListener(CategoryClickListener(this, 0))

        // The login data is wrapped in a Ref.ObjectRef, so the auth observer shares this one
        // mutable holder.
        val loginData = Ref.ObjectRef<LoginData>()
        loginData.element = LoginData()
        loginData.element.password = "YOUR_PASSWORD"
        loginData.element.username = "demo_user"

        viewModel.state.observe(this, CategoryDataObserver(this,0))
        (binding.g as LottieAnimationView).visibility = View.VISIBLE
        // The same observer class the playlist screen uses for its auth state, but here it is
        // given a different integer argument.
        viewModel.authState.observe(this, ActivityMessageObserver(this, loginData, 2))
        viewModel.errorState.observe(this, CategoryDataObserver(this,1))
        (binding.f as RelativeLayout).setOnClickListener(CategoryClickListener(this,1))
        viewModel.listState.observe(this, CategoryDataObserver(this,2))
        viewModel.cacheState.observe(this, CategoryDataObserver(this,3))
    }

    /**
     * Puts the readable resource name of the missing view in the exception message.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}
