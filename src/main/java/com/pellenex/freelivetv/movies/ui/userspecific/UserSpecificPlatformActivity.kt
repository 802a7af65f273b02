/*
 * Shows the user's streaming platforms in a two-column grid. onCreate binds the back button, title
 * and list by hand and makes sure the SharedPrefUtil singleton exists. It sets an adapter over an
 * empty list and registers one UserSpecificPlatformObserver per view-model stream, with indices 0
 * to 3. It then requests a single load with pageSize; it attaches no scroll listener, and its
 * binding has no progress bar. onItemClick logs the platform as an analytics event and passes its
 * id, name and icon URL to OttPlatformActivity.
 */
package com.pellenex.freelivetv.movies.ui.userspecific

import com.pellenex.freelivetv.movies.ui.OttPlatformActivity
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificPlatformItem
import app.analytics.AnalyticsLogger
import android.content.Intent
import app.adapters.UserPlatformAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CardListBinding
import com.pellenex.freelivetv.R
import app.prefs.SharedPrefUtil
import app.userspecific.UserSpecificPlatformClickListener
import app.userspecific.UserSpecificPlatformObserver
import app.userspecific.UserSpecificPlatformViewModel

class UserSpecificPlatformActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: CardListBinding
    val TAG: String = "UserPlatformActivity"

    lateinit var userPlatformList: ArrayList<UserSpecificPlatformItem>
    lateinit var userSpecificPlatformViewModel: UserSpecificPlatformViewModel

    lateinit var adapter: UserPlatformAdapter
    val userSpecificPlatformAdapter: UserPlatformAdapter
        get() = adapter
    /**
     * As a val fixed at 1, this is the same argument on every loadPage call this class makes.
     */
    val pageSize = 1
    var isLoading =
        false



    var searchQuery = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Inflate the layout and look up its views, failing on the first missing one
        val view = layoutInflater.inflate(2131558499, null, false)
        // Only three child views are looked up, because CardListBinding takes the root plus the
        // back button, title and list.
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362094))
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362182)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362182))
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363284))
        // A root of any other type fails here with ClassCastException.
        val layout = view as ConstraintLayout
        binding = CardListBinding(layout, backButton, titleText, listView)
        setContentView(layout)

        // Make sure the shared preferences singleton exists
        if (SharedPrefUtil.instance == null) {
            // The inner null check stops a thread that waited on the lock from overwriting an
            // instance that another thread has just set.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }

        // The same view model comes back after a configuration change, so the observers registered
        // below reattach to its existing streams.
        userSpecificPlatformViewModel = ViewModelProvider(this)[UserSpecificPlatformViewModel::class.java]
        userPlatformList = ArrayList()

        // Set up back button click listener
        binding.backButton.setOnClickListener(
            UserSpecificPlatformClickListener(
                this,
                DEFAULT_INDEX
            )
        )


        // The adapter is built from the new, still empty list.
        adapter = UserPlatformAdapter(this, userPlatformList)
        binding.listView.adapter = adapter


        val title = getString(R.string.user_platform)
        binding.titleText.text = title

        // Each stream gets its own UserSpecificPlatformObserver, distinguished by index: 0 for the
        // message, 1 for errors, 2 for the list and 3 for the last page.
        userSpecificPlatformViewModel.userPlatformMessage.observe(this,
            UserSpecificPlatformObserver(
                this,
                DEFAULT_INDEX
            )
        )
        userSpecificPlatformViewModel.errorTypes.observe(this,
            UserSpecificPlatformObserver(
                this,
                1
            )
        )

        // Exactly one request is made per onCreate; with no scroll listener attached, this class
        // asks for nothing further.
        userSpecificPlatformViewModel.pageLoader.loadPage(pageSize)

        userSpecificPlatformViewModel.userPlatformList.observe(this,
            UserSpecificPlatformObserver(
                this,
                2
            )
        )
        userSpecificPlatformViewModel.isLastPageMsg.observe(this,
            UserSpecificPlatformObserver(
                this,
                3
            )
        )

        // With two spans per row, items fill left to right and then downward, so five platforms
        // take three rows and the last row holds one card.
        val layoutManager = GridLayoutManager(this, 2)
        binding.listView.layoutManager = layoutManager

    }

    /** A tapped platform opens its page. */
    fun onItemClick(item: UserSpecificPlatformItem) {
        // Both selection_name and Platform carry item.name; a platform named "Alpha" logs Alpha in
        // both fields, while section_clicked is the fixed "NA".
        val bundle = Bundle()
        bundle.putString("selection_name", item.name)
        bundle.putString("click_type", "Platform")
        bundle.putString("section_clicked", "NA")
        bundle.putString("Platform", item.name)
        AnalyticsLogger.logEvent("OTT", false, bundle)
        // The platform screen reads the id, name and icon only under these exact extra keys, and
        // the id comes from providerId rather than from the name.
        val intent = Intent(this, OttPlatformActivity::class.java)
        intent.putExtra("ott_platform_id", item.providerId)
        intent.putExtra("ott_platform_name", item.name)
        intent.putExtra("ott_platform_url", item.iconUrl)
        startActivity(intent)
    }
}
