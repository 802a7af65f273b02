/*
 * Shows a page of horizontal lists for categories and for lifestyle, music and sports publishers
 * and their posts. The lists are filled from a JSON cache file in the app's files directory when
 * it exists; otherwise the view model is asked for posts and a loading animation is shown.
 * onViewCreated looks up the child views and wraps them in ProfileBinding. It then gives each list
 * a horizontal layout manager and an adapter over a field list, and registers OthersObserver
 * instances, numbered 0 to 6, on the view model's LiveData. populateFromJson parses a response
 * into the six section lists, rebuilds each section's adapter and shows its companion view. The
 * section lists, the binding and the preferences are fields that OthersObserver reaches through
 * this fragment.
 */
package com.pellenex.freelivetv.movies.ui.others

import app.others.sports
import app.others.music
import app.others.lifestyle
import com.pellenex.freelivetv.movies.models.Category
import app.adapters.GenresAdapter
import app.adapters.PostsAdapter
import app.adapters.PublisherAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import listeners.AccessTokenListener
import app.binding.ProfileBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.OthersResponse
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.TokenResponse
import me.relex.circleindicator.CircleIndicator
import app.others.OthersObserver
import app.others.OthersResponseType
import app.others.OthersViewModel
import app.prefs.SharedPrefUtil
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

/**
 * The adapter fields set in onViewCreated are replaced by the refresh methods, so any code that
 * holds an adapter must read the field again after populateFromJson.
 */
class OthersFragment : Fragment(), AccessTokenListener {

    val TAG = "OthersFragment"
    lateinit var othersViewModel: OthersViewModel
    lateinit var categoriesAdapter: GenresAdapter
    lateinit var musicPubsAdapter: PublisherAdapter
    lateinit var sportsPubsAdapter: PublisherAdapter
    lateinit var musicHorizontalPostsAdapter: PostsAdapter
    lateinit var sportsHorizontalPostsAdapter: PostsAdapter
    /**
     * Null until onViewCreated copies the shared SharedPrefUtil instance into it; reading
     * sharedPrefUtil before then throws NullPointerException.
     */
    var sessionStore: SharedPrefUtil? = null
    lateinit var tokenResponse: TokenResponse
    /**
     * Assigned only by populateFromJson; reading it before a successful parse throws
     * UninitializedPropertyAccessException.
     */
    lateinit var othersResponse: OthersResponse
    var dataLoaded = false

    /**
     * Built in onViewCreated, so populateFromJson and the refresh methods must not run before the
     * view exists.
     */
    lateinit var binding: ProfileBinding

    // OthersObserver reads the preferences as sharedPrefUtil.
    val sharedPrefUtil: SharedPrefUtil get() = sessionStore!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container here; the root must be a RelativeLayout, because
        // onViewCreated casts it to one.
        return inflater.inflate(R.layout.others_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Order matters: the first two observers are registered before the cache is read, the other
     * five after it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Same failure as a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws through missingView if its id is absent, so a layout without any of
        // these views fails here instead of at a later use.
        val itemsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.itemsList)
            ?: missingView(R.id.itemsList)
        // The result of this lookup, and of the ViewPager lookup below, is not kept; both only
        // make the page fail at once if the view is missing.
        ViewBindings.findChildViewById<CircleIndicator>(view, 2131362693)
            ?: missingView(2131362693)
        val itemsTitleHost = ViewBindings.findChildViewById<LinearLayout>(view, R.id.itemsTitleHost)
            ?: missingView(R.id.itemsTitleHost)
        val itemSingleBanner = ViewBindings.findChildViewById<RecyclerView>(view, R.id.itemSingleBanner)
            ?: missingView(R.id.itemSingleBanner)
        val itemsTitleHost2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.itemsTitleHost2)
            ?: missingView(R.id.itemsTitleHost2)
        val languageView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.languageView)
            ?: missingView(R.id.languageView)
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView)
            ?: missingView(R.id.animationView)
        val sliderControl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.SliderControl)
            ?: missingView(R.id.SliderControl)
        val categoryView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.CategoryView)
            ?: missingView(R.id.CategoryView)
        val bottomTitlePoster = ViewBindings.findChildViewById<LinearLayout>(view, R.id.BottomTitlePoster)
            ?: missingView(R.id.BottomTitlePoster)
        val bottomPosterList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.BottomPosterList)
            ?: missingView(R.id.BottomPosterList)
        ViewBindings.findChildViewById<ViewPager>(view, R.id.progressbottom)
            ?: missingView(R.id.progressbottom)
        val textUpdate = ViewBindings.findChildViewById<LinearLayout>(view, R.id.TextUpdate)
            ?: missingView(R.id.TextUpdate)
        val versionText = ViewBindings.findChildViewById<RecyclerView>(view, R.id.VersionText)
            ?: missingView(R.id.VersionText)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.UpdateButton)
            ?: missingView(R.id.UpdateButton)
        val chatList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.ChatList)
            ?: missingView(R.id.ChatList)
        // Throws ClassCastException if the inflated root is not a RelativeLayout; the value is not
        // used afterwards.
        val relativeLayout = view as RelativeLayout

        // Arguments are positional, so their order must match ProfileBinding's constructor
        // parameters.
        binding = ProfileBinding(
            itemsList,
            itemsTitleHost,
            itemSingleBanner,
            itemsTitleHost2,
            languageView,
            animationView,
            sliderControl,
            categoryView,
            bottomTitlePoster,
            bottomPosterList,
            textUpdate,
            versionText,
            linearLayout,
            chatList
        )

        // Lazy creation with a second null check inside the lock, so two threads entering at once
        // cannot both create an instance.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sessionStore = SharedPrefUtil.instance
        binding!!.itemsList.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        // The adapter holds the categories list itself, which is still empty here.
        categoriesAdapter = GenresAdapter(requireActivity(), categories)
        binding!!.itemsList.adapter = categoriesAdapter

        // These first adapters are built over empty lists; populateFromJson later replaces each of
        // them with a new adapter.
        binding!!.avatarView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        lifeStylePubsAdapter = PublisherAdapter(requireActivity(), lifeStylePublishers, "Others")
        binding!!.avatarView.adapter = lifeStylePubsAdapter

        binding!!.phoneView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        lifeStyleHorizontalPostsAdapter = PostsAdapter(requireActivity(), lifeStylePosts, "Others")
        binding!!.phoneView.adapter = lifeStyleHorizontalPostsAdapter

        binding!!.headerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        musicPubsAdapter = PublisherAdapter(requireActivity(), musicPublishers, "Others")
        binding!!.headerView.adapter = musicPubsAdapter

        binding!!.emailView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        musicHorizontalPostsAdapter = PostsAdapter(requireActivity(), musicPosts, "Others")
        binding!!.emailView.adapter = musicHorizontalPostsAdapter

        binding!!.footerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        sportsPubsAdapter = PublisherAdapter(requireActivity(), sportsPublishers, "Others")
        binding!!.footerView.adapter = sportsPubsAdapter

        binding!!.closeView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        sportsHorizontalPostsAdapter = PostsAdapter(requireActivity(), sportsPosts, "Others")
        binding!!.closeView.adapter = sportsHorizontalPostsAdapter

        // Scoped to this fragment, so the same view model comes back when the view is created
        // again.
        othersViewModel = ViewModelProvider(this)[OthersViewModel::class.java]
        val loginData = LoginData()
        loginData.password = "PASSWORD_PLACEHOLDER"
        loginData.username = "demo_user"
        // The number tells each OthersObserver which LiveData it is handling; tying them to
        // viewLifecycleOwner removes them when the view is destroyed.
        othersViewModel.getExtraData().observe(viewLifecycleOwner, OthersObserver(this, 0))
        othersViewModel.getErrorData().observe(viewLifecycleOwner, OthersObserver(this, 1))

        // openFileInput resolves names in filesDir, so this path and the read below refer to the
        // same file.
        val filePath = requireActivity().filesDir.absolutePath + "/" + cacheFileName
        var cacheData: String? = null
        // Three outcomes: no file leads to a request with the animation shown; a file that reads
        // and parses fills the lists; a failed read leaves cacheData null, and a null or
        // unparsable cache makes populateFromJson throw, which the outer catch turns into the same
        // request.
        if (File(filePath).exists()) {
            try {
                val context: Context = requireActivity()
                try {
                    val inputStream = context.openFileInput(cacheFileName)
                    val inputStreamReader = InputStreamReader(inputStream)
                    val bufferedReager = BufferedReader(inputStreamReader)
                    val stringBuilder = StringBuilder()
                    // use closes the reader and its stream even if readLine throws. readLine drops
                    // line breaks, so the joined text has no newlines, which JSON does not need.
                    bufferedReager.use {
                        while (true) {
                            val line = bufferedReager.readLine() ?: break
                            stringBuilder.append(line)
                        }
                    }
                    cacheData = stringBuilder.toString()
                } catch (e: IOException) {
                }
                // The fragment's fields outlive its view, so the lists are cleared first to keep a
                // recreated view from showing every entry twice.
                lifeStylePublishers.clear()
                lifeStylePosts.clear()
                musicPublishers.clear()
                musicPosts.clear()
                sportsPublishers.clear()
                sportsPosts.clear()
                populateFromJson(cacheData)
            } catch (e: Exception) {
                othersViewModel.morePosts()
                binding!!.animationView.visibility = View.VISIBLE
            }
        } else {
            othersViewModel.morePosts()
            binding!!.animationView.visibility = View.VISIBLE
        }

        // LiveData hands a newly registered observer its latest value once the owner is active, so
        // registering these after the cache step does not lose values.
        othersViewModel.getCategoriesData().observe(viewLifecycleOwner, OthersObserver(this, 2))
        othersViewModel.getCategoriesResult().observe(viewLifecycleOwner, OthersObserver(this, 3))
        othersViewModel.getOthersData().observe(viewLifecycleOwner, OthersObserver(this, 4))
        othersViewModel.getOthersResult().observe(viewLifecycleOwner, OthersObserver(this, 5))

        // post filed
        othersViewModel.getPostsData().observe(viewLifecycleOwner, OthersObserver(this, 6))
    }

    /**
     * Each section list is passed to its adapters by reference, so changes to the list reach the
     * adapter that holds it.
     */
    var categories: ArrayList<Category> = ArrayList()

    var lifeStylePublishers: ArrayList<Publisher> = ArrayList()
    var lifeStylePosts: ArrayList<Posts> = ArrayList()
    lateinit var lifeStylePubsAdapter: PublisherAdapter
    lateinit var lifeStyleHorizontalPostsAdapter: PostsAdapter

    var musicPublishers: ArrayList<Publisher> = ArrayList()
    var musicPosts: ArrayList<Posts> = ArrayList()

    var sportsPublishers: ArrayList<Publisher> = ArrayList()
    var sportsPosts: ArrayList<Posts> = ArrayList()

    // OthersObserver fills the lifestyle section under these names.
    val entertainmentPublishers: ArrayList<Publisher> get() = lifeStylePublishers
    val entertainmentPosts: ArrayList<Posts> get() = lifeStylePosts
    var currentQuery: String = ""
    /**
     * One Gson instance is reused for every parse.
     */
    val gson = Gson()
    /**
     * A name relative to filesDir, used both for the existence check and for openFileInput.
     */
    val cacheFileName = "others_frag_cache.json"
    override fun onRetry() {
    }

    /**
     * Hides the animation before parsing. It appends without clearing, so callers must clear the
     * lists first. Each section entry adds one publisher and all of its posts: two lifestyle
     * entries with 3 and 2 posts give 2 publishers and 5 posts.
     */
    fun populateFromJson(json: String?) {
        binding!!.animationView.visibility = View.GONE
        val type = OthersResponseType().type
        othersResponse = gson.fromJson(json, type)
        for (item in othersResponse.lifestyle) {
            lifeStylePublishers.add(item.publisher)
            lifeStylePosts.addAll(item.posts)
        }

        for (item in othersResponse.music) {
            musicPublishers.add(item.publisher)
            musicPosts.addAll(item.posts)
        }

        for (item in othersResponse.sports) {
            sportsPublishers.add(item.publisher)
            sportsPosts.addAll(item.posts)
        }
        // The adapters are rebuilt rather than notified; each call below drops the old adapter and
        // binds a new one over the filled list.
        refreshLifeStylePosts()
        refreshLifeStylePubs()

        refreshMusicPubs()
        refreshMusicPosts()

        refreshSportsPubs()
        refreshSportsPosts()

        // Called even after a good parse, so the view model is still asked for posts after the
        // cached content is shown.
        othersViewModel.morePosts()
    }

    /**
     * Each refresh method pairs one list with one companion view that it makes visible. It needs
     * the binding set and the fragment attached, because requireActivity throws
     * IllegalStateException otherwise.
     */
    fun refreshLifeStylePosts() {
        lifeStyleHorizontalPostsAdapter =
            PostsAdapter(requireActivity(), lifeStylePosts, "Others")
        binding!!.phoneView.adapter = lifeStyleHorizontalPostsAdapter
        binding!!.ageView.visibility = View.VISIBLE
    }

    /**
     * Binds the lifestyle publishers to the list that first got an empty adapter in onViewCreated,
     * then shows its companion view.
     */
    fun refreshLifeStylePubs() {
        lifeStylePubsAdapter =
            PublisherAdapter(requireActivity(), lifeStylePublishers, "Others")
        binding!!.avatarView.adapter = lifeStylePubsAdapter
        binding!!.addressView.visibility = View.VISIBLE
    }

    /**
     * Same pattern for music posts: a new adapter over musicPosts, then its companion view is
     * shown.
     */
    fun refreshMusicPosts() {
        musicHorizontalPostsAdapter = PostsAdapter(requireActivity(), musicPosts, "Others")
        binding!!.emailView.adapter = musicHorizontalPostsAdapter
        binding!!.nameView.visibility = View.VISIBLE
    }

    /**
     * Builds a new adapter over musicPublishers, which populateFromJson fills with one publisher
     * per music entry.
     */
    fun refreshMusicPubs() {
        musicPubsAdapter = PublisherAdapter(requireActivity(), musicPublishers, "Others")
        binding!!.headerView.adapter = musicPubsAdapter
        binding!!.statusView.visibility = View.VISIBLE
    }

    /**
     * Builds a new adapter over sportsPosts, which holds every post of every sports entry in
     * order.
     */
    fun refreshSportsPosts() {
        sportsHorizontalPostsAdapter = PostsAdapter(requireActivity(), sportsPosts, "Others")
        binding!!.closeView.adapter = sportsHorizontalPostsAdapter
        binding!!.badgeView.visibility = View.VISIBLE
    }

    /**
     * Builds a new adapter over sportsPublishers, then makes the sports publishers' companion view
     * visible.
     */
    fun refreshSportsPubs() {
        sportsPubsAdapter =
            PublisherAdapter(requireActivity(), sportsPublishers, "Others")
        binding!!.footerView.adapter = sportsPubsAdapter
        binding!!.bodyView.visibility = View.VISIBLE
    }

}

// The view model's LiveData under the getter names this page calls.
private fun OthersViewModel.getExtraData() = extraData
private fun OthersViewModel.getErrorData() = errorData
private fun OthersViewModel.getCategoriesData() = categoriesData
private fun OthersViewModel.getCategoriesResult() = categoriesResult
private fun OthersViewModel.getOthersData() = othersData
private fun OthersViewModel.getOthersResult() = othersResult
private fun OthersViewModel.getPostsData() = postsData

// ProfileBinding keeps the page's section lists as plain views.
private var View.layoutManager: RecyclerView.LayoutManager?
    get() = (this as RecyclerView).layoutManager
    set(value) {
        (this as RecyclerView).layoutManager = value
    }

/**
 * Like layoutManager, this casts the view to RecyclerView on every read and write, so using it on
 * any other view throws ClassCastException.
 */
private var View.adapter: RecyclerView.Adapter<*>?
    get() = (this as RecyclerView).adapter
    set(value) {
        (this as RecyclerView).adapter = value
    }
