/*
 * Shows one publisher's profile above a vertical list of its posts, all inside a scroll view.
 * onCreate inflates the layout and looks up each required child view, failing at once if any is
 * absent. It then fills the binding, reads the Publisher from the intent, shows its picture, name
 * and description, and asks the view model for the first page of posts. The view model's live data
 * goes to PublisherObserver instances chosen by a number, and PublisherClickListener handles the
 * back, favourite and subscribe taps. The paging and state fields are public and mutable, so the
 * helpers given this activity can read and change them.
 */
package com.pellenex.freelivetv.movies.ui.galdetec

import scroll.OnScrollListener

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.adapters.PostTilesAdapter
import app.callbacks.ActivityMessageObserver
import app.prefs.SharedPrefUtil
import app.galdetec.PublisherClickListener
import app.galdetec.GaldeTecViewModel
import app.galdetec.PublisherObserver

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.PublisherFavourite

import de.hdodenhof.circleimageview.CircleImageView

import delegates.ActivityGaldeTecBinding

import livechannel.EventObserver

import listeners.AccessTokenListener

class GaldeTecActivity : AppCompatActivity(), AccessTokenListener {

    val TAG = "PublisherDetAct"

    /**
     * The page number passed to selectCategory; it starts at 1, the first page requested in
     * onCreate.
     */
    var pageNumber = 1
    var isLoading: Boolean = false
    var isRefreshing = false
    var isFavourite = false
    var isSubscribed = false

    var isFromDeeplink = false
    var searchQuery = ""

    /**
     * Assigned from the intent in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var publisher: Publisher
    /**
     * The property already compiles to a JVM getter named getPublisher, so this function gets the
     * JVM name publisherRef to avoid a signature clash.
     */
    @JvmName("publisherRef")
    fun getPublisher() = publisher

    val gson = Gson()

    val publisherFavourite = PublisherFavourite()

    /**
     * Copied from publisher.keyId in onCreate and exposed as publisherID.
     */
    lateinit var keyId: String

    lateinit var favResponse: FavouriteList

    lateinit var posts: ArrayList<Any>
    /**
     * Built in onCreate around the posts list and set as the recycler view's adapter.
     */
    private lateinit var postAdapter: PostTilesAdapter
    // The publisher's id and its posts' adapter, as the publisher listeners name them.
    val publisherID: String
        get() = keyId
    val horizontalPostsAdapter: PostTilesAdapter
        get() = postAdapter

    lateinit var galdeTecViewModel: GaldeTecViewModel

    lateinit var binding: ActivityGaldeTecBinding

    override fun onCallback() {}

    /**
     * Routes the system back action through the on-screen back button, so both take the path of
     * PublisherClickListener code 0.
     */
    override fun onBackPressed() {
        binding.backButton.performClick()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached; the root is attached later through
        // setContentView.
        val view = layoutInflater.inflate(2131558476, null, false)

        // Returns Nothing so it can stand on the right of ?:, and the exception names the resource
        // of the absent view.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094) ?: missingView(2131362094)
        val descriptionText = ViewBindings.findChildViewById<TextView>(view, 2131362315) ?: missingView(2131362315)
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131362389) ?: missingView(2131362389)
        val favouriteIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362483) ?: missingView(2131362483)
        val favouriteLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362484) ?: missingView(2131362484)
        // Looked up only so that onCreate fails if the layout lacks it; the view is not kept in
        // the binding.
        ViewBindings.findChildViewById<TextView>(view, 2131362488) ?: missingView(2131362488)
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131363063) ?: missingView(2131363063)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363312) ?: missingView(2131363312)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363373) ?: missingView(2131363373)
        val subscribeLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363506) ?: missingView(2131363506)
        ViewBindings.findChildViewById<ImageView>(view, 2131363548) ?: missingView(2131363548)
        val profileImage = ViewBindings.findChildViewById<CircleImageView>(view, 2131363657) ?: missingView(2131363657)
        val nameText = ViewBindings.findChildViewById<TextView>(view, 2131363694) ?: missingView(2131363694)
        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363837) ?: missingView(2131363837)
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout

        val detailsBinding = ActivityGaldeTecBinding(0)
        detailsBinding.backButton = backButton
        detailsBinding.descriptionText = descriptionText
        detailsBinding.textView = textView
        detailsBinding.favouriteIcon = favouriteIcon
        detailsBinding.favouriteLayout = favouriteLayout
        detailsBinding.scrollView = scrollView
        detailsBinding.progressBar = progressBar
        detailsBinding.recyclerView = recyclerView
        detailsBinding.subscribeLayout = subscribeLayout
        detailsBinding.profileImage = profileImage
        detailsBinding.nameText = nameText
        detailsBinding.relativeLayout = relativeLayout
        binding = detailsBinding
        setContentView(root)

        arrayListOf<Any>()

        // Create the shared instance on first use
        if (SharedPrefUtil.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        SharedPrefUtil.instance!!

        binding.backButton.setOnClickListener(PublisherClickListener(this, 0))

        galdeTecViewModel = ViewModelProvider(this)[GaldeTecViewModel::class.java]

        // Both !! require the activity to be started with a Publisher under "PUBLISHER"; without
        // it onCreate throws NullPointerException.
        publisher = intent!!.getParcelableExtra<Publisher>("PUBLISHER")!!

        keyId = publisher.keyId

        // Falls back to false when the extra is absent.
        isFromDeeplink = intent!!.getBooleanExtra("IS_FROM_DEEPLINK", false)

        Log.i(TAG, "onCreate:" + publisher.keyId)

        // DiskCacheStrategy.DATA caches the fetched image data on disk rather than the transformed
        // result.
        Glide.with(this)
            .load(publisher.profilePicUrl)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
            .into(binding.profileImage)

        binding.nameText.text = publisher.fullName
        binding.descriptionText.text = publisher.galdeTec.description

        posts = ArrayList()
        // LinearLayoutManager lays out vertically by default, so posts stack in one column.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        postAdapter = PostTilesAdapter(
            this,
            posts,
            "Post"
        )

        binding.recyclerView.adapter = postAdapter


        val loginData = LoginData()
        loginData.password = "YOUR_PASSWORD"
        loginData.username = "demo_user"

        // Requests page 1 for this publisher before any observer is attached; LiveData hands its
        // latest value to an observer once it is registered and the activity is active.
        galdeTecViewModel.selectCategory(pageNumber, publisher.keyId)

        // Flip the alert flag
        galdeTecViewModel.alertShowing.value = !galdeTecViewModel.alertShowing.value!!

        // ActivityMessageObserver receives the login data and the code 17.
        galdeTecViewModel.errorMessage13.observe(this,
            ActivityMessageObserver(this, loginData, 17))

        // The number passed to each PublisherObserver picks which handler it runs; codes 0 to 5
        // are each registered once in this method.
        galdeTecViewModel.errorTypes.observe(this, PublisherObserver(this, 1))

        galdeTecViewModel.selectCategory(pageNumber, publisher.keyId)

        galdeTecViewModel.postsResult.observe(this, PublisherObserver(this, 2))
        galdeTecViewModel.posts.observe(this, PublisherObserver(this, 3))

        val rect = Rect()
        // Fills rect with the scroll view's hit rectangle in its parent's coordinates; the rect
        // goes to the scroll listener.
        binding.scrollView.getHitRect(rect)

        binding.scrollView.setOnScrollChangeListener(OnScrollListener(16, this, rect))

        galdeTecViewModel.favouritesResult.observe(this, PublisherObserver(this, 4))
        galdeTecViewModel.publisherPosts.observe(this, PublisherObserver(this, 5))
        galdeTecViewModel.userCreated.observe(this, EventObserver(10))

        galdeTecViewModel.favouriteStatus.observe(this, PublisherObserver(this, 0))

        // The favourite and subscribe taps use PublisherClickListener codes 2 and 3; the back
        // button uses code 0.
        binding.favouriteLayout.setOnClickListener(PublisherClickListener(this, 2))
        binding.subscribeLayout.setOnClickListener(PublisherClickListener(this, 3))

    }

    companion object {
        const val NO_TYPE_FILTER = 0
    }

}
