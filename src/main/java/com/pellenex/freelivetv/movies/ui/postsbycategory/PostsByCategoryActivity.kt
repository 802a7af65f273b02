/*
 * Lists the posts of one category, passed in the intent, in a vertical list inside a scroll view.
 * onCreate looks up the required child views, builds a RandomPostBinding from them, gets the
 * shared SharedPrefUtil instance, reads the Category and shows its name as the title. It then asks
 * the view model for page 1 of that category. View-model live data goes to PostsCategoryObserver
 * instances chosen by a number, the back button goes to PostsCategoryClickListener, and scroll
 * changes go to OnScrollListener with code 15. The paging fields are public so the helpers given
 * this activity can read and change them.
 */
package com.pellenex.freelivetv.movies.ui.postsbycategory

import bindings.RandomPostBinding

import android.graphics.Rect
import android.os.Bundle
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

import scroll.OnScrollListener

import com.pellenex.freelivetv.movies.models.Category
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.TokenResponse

import listeners.AccessTokenListener

import ui.postsbycategory.PostsByCategoryViewModel
import ui.postsbycategory.PostsCategoryClickListener
import ui.postsbycategory.PostsCategoryObserver

class PostsByCategoryActivity : AppCompatActivity(), AccessTokenListener {

    val TAG = "PostsByCategoryActivity"

    lateinit var posts: ArrayList<Any>
    private lateinit var  postAdapter : PostTilesAdapter
    /**
     * The page passed to loadCategory; it starts at 1, the page requested in onCreate.
     */
    var pageNumber = 1
    var isLoading: Boolean = false
    var searchQuery = ""
    var isRefreshing = false
    var isLastPage = false

    /**
     * Stays null until onCreate stores the shared instance; the sharedPrefUtil getter reads it
     * with !!.
     */
    private var adManager: SharedPrefUtil? = null
    lateinit var tokenResponse: TokenResponse

    lateinit var category: Category
    // The names the category observer and click listener use.
    val category2: Category
        get() = category
    /**
     * Throws NullPointerException if read before onCreate has assigned adManager.
     */
    val sharedPrefUtil: SharedPrefUtil
        get() = adManager!!
    val horizontalPostsAdapter: PostTilesAdapter
        get() = postAdapter

    lateinit var postsByCategoryViewModel: PostsByCategoryViewModel
    lateinit var binding: RandomPostBinding

    override fun onCallback() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558474, null, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws through missingView, with the resource name, if the layout lacks that
        // view.
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094) ?: missingView(2131362094)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362182) ?: missingView(2131362182)
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131362389) ?: missingView(2131362389)
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131363063) ?: missingView(2131363063)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284) ?: missingView(2131363284)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363312) ?: missingView(2131363312)
        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363837) ?: missingView(2131363837)
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout

        // The binding takes the root and the views in this order, followed by the number 14.
        binding = RandomPostBinding(root, backButton, titleText, textView, scrollView, recyclerView,
            progressBar, relativeLayout, 14)
        setContentView(root)

        // Create the shared instance on first use
        if (SharedPrefUtil.instance == null) {
            // The second null check inside the lock ensures that only one instance is created when
            // two threads race past the first check.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        adManager = SharedPrefUtil.instance!!

        binding.backButton.setOnClickListener(PostsCategoryClickListener(this, 0))

        postsByCategoryViewModel = ViewModelProvider(this)[PostsByCategoryViewModel::class.java]

        // The activity must be started with a Category under "CATEGORY"; otherwise the !! throws
        // NullPointerException in onCreate.
        category = intent!!.getParcelableExtra<Category>("CATEGORY")!!

        // The same category string serves as the title and as the key for loadCategory below.
        binding.titleText.text = category.category

        posts = ArrayList()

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

        // Observers with codes 0 and 1 are registered before the load request and codes 2 and 3
        // after it; LiveData still hands each one its latest value on registration.
        postsByCategoryViewModel.loadingState.observe(this, PostsCategoryObserver(this, 0))

        postsByCategoryViewModel.errorMessage12.observe(this,
            ActivityMessageObserver(this, loginData, 16))

        postsByCategoryViewModel.errorTypes.observe(this, PostsCategoryObserver(this, 1))

        postsByCategoryViewModel.loadCategory(pageNumber, category.category)

        postsByCategoryViewModel.responseResult.observe(this, PostsCategoryObserver(this, 2))

        postsByCategoryViewModel.postsResult.observe(this, PostsCategoryObserver(this, 3))

        val rect = Rect()
        binding.scrollView.getHitRect(rect)

        // Code 15 is passed here, while the publisher screen passes 16, together with the scroll
        // view's hit rectangle.
        binding.scrollView.setOnScrollChangeListener(OnScrollListener(15, this, rect))

    }

    companion object {
        const val NO_TYPE_FILTER = 0
    }

}
