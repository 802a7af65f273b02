/*
 * Shows a publisher's profile screen. onCreate checks that each required child view exists, wraps
 * them in a ProfileBinding, and takes a ZalroTorViewModel. It registers ZalroTorObserver instances
 * for loading, errorMessage2, galdeTec and publisherPosts, and an ActivityMessageObserver for
 * errorTypes. Loading starts by assigning a PageLiveData keyed by the pubId extra to
 * publisherSource. Back presses are sent to avatarView's click listener.
 */
package com.pellenex.freelivetv.movies.ui.zalrotor

import app.auth.ApiClientFactory
import app.core.AppContext
import app.adapters.PostTilesAdapter
import app.binding.ProfileBinding
import app.callbacks.ActivityMessageObserver
import app.zalrotor.ZalroTorClickListener
import app.zalrotor.ZalroTorObserver
import app.zalrotor.ZalroTorViewModel
import app.prefs.SharedPrefUtil
import app.remote2.PageLiveData
import listeners.AccessTokenListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.TokenResponse
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.jvm.internal.Ref

class ZalroTorActivity : AppCompatActivity(), AccessTokenListener {
    lateinit var publisher: Publisher
    lateinit var binding: ProfileBinding
    val tag = "ZalroTorActivity"
    var lastViewId = 1
    private var pubId = ""
    var alertDismissed = false
    var items: ArrayList<Any>? = null
    lateinit var zalroTorViewModel: ZalroTorViewModel
    private var adapter: PostTilesAdapter? = null
    // The publisher's posts and their adapter, as the publisher observer names them.
    var posts: ArrayList<Any>
        get() = items!!
        set(value) { items = value }
    /**
     * The getter throws NullPointerException until the setter or adapter has been given a value.
     */
    var horizontalPostsAdapter: PostTilesAdapter
        get() = adapter!!
        set(value) { adapter = value }
    var loaded = false
    lateinit var tokenResponse: TokenResponse
    lateinit var sharedPrefUtil: SharedPrefUtil
    /**
     * The AccessTokenListener callback does nothing on this screen.
     */
    override fun observeData() {}
    override fun onBackPressed() {
        // Routed to the listener set on avatarView in onCreate, ZalroTorClickListener with code
        // 0.
        binding.avatarView.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root must be a RelativeLayout for the cast into
        // ProfileBinding below.
        val view = layoutInflater.inflate(2131558439, null, false)
        // Records the ID being looked up so that, if any lookup fails, the thrown message names
        // that resource.
        var missingId = 0
        // Look up every required child view; the first one missing aborts with its ID
        val boundViews = run bind@{
            missingId = 2131362094
            val backButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362261
            val detailsLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131362315
            val descriptionText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362384
            val headerText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362389
            // The view's existence is required, but the view is not kept in the binding.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362483
            val expandIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362484
            val expandLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131362488
            // Checked for existence only; not passed to ProfileBinding.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362876
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind null
            missingId = 2131363063
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: return@bind null
            missingId = 2131363312
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind null
            missingId = 2131363373
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = 2131363506
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131363548
            // Checked for existence only; not passed to ProfileBinding.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131363657
            val profileImage = ViewBindings.findChildViewById<CircleImageView>(view, missingId) ?: return@bind null
            missingId = 2131363694
            val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131363837
            val toolbarLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind null
            // Arguments are positional and must follow ProfileBinding's constructor order.
            ProfileBinding(
                view as RelativeLayout, backButton, detailsLayout, descriptionText,
                headerText, expandIcon, expandLayout, animationView, scrollView,
                progressBar, recyclerView, contentLayout, profileImage, titleText,
                toolbarLayout
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = boundViews
        setContentView(view)
        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        // Throws NullPointerException if the activity was started without a "pubId" string extra.
        pubId = intent.getStringExtra("pubId")!!
        intent.getBooleanExtra("IS_FROM_DEEPLINK", false)
        // Code 0 picks the handling that onBackPressed also triggers through performClick.
        binding.avatarView.setOnClickListener(ZalroTorClickListener(this@ZalroTorActivity, 0))
        zalroTorViewModel = ViewModelProvider(this).get(ZalroTorViewModel::class.java)
        // A mutable holder, so ActivityMessageObserver (code 6, on errorTypes) reads whatever
        // LoginData it holds at the time.
        val loginData = Ref.ObjectRef<LoginData>()
        loginData.element = LoginData()
        loginData.element.password = "PASSWORD_PLACEHOLDER"
        loginData.element.username = "demo_user"
        // The animation is shown before any data arrives, and the loading observer with code 1
        // receives the later updates.
        binding.animationView.visibility = View.VISIBLE
        zalroTorViewModel.loading.observe(this, ZalroTorObserver(this, 1))
        zalroTorViewModel.errorMessage2.observe(this, ZalroTorObserver(this, 2))
        zalroTorViewModel.errorTypes.observe(this, ActivityMessageObserver(this, loginData, 6))
        val id = "publishers_$pubId"
        Log.d("ABC_V_ getPubById: ", "v2/push-details")
        // A new client is assigned just before the source that loads the publisher is built.
        AppContext.apiClient = ApiClientFactory.create()
        // The source is assigned before galdeTec is observed. A pubId of "7" gives the key
        // "publishers_7".
        zalroTorViewModel.publisherSource = PageLiveData(id, zalroTorViewModel, 9)
        zalroTorViewModel.galdeTec
            .observe(this@ZalroTorActivity, ZalroTorObserver(this, 3))
        // Observed with code 4, which receives the publisher's post list.
        zalroTorViewModel.publisherPosts.observe(this, ZalroTorObserver(this, 4))
    }
}
