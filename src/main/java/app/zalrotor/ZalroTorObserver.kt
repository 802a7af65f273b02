/*
 * Routes LiveData emissions for the publisher screen to the activity, with the handling fixed by
 * the kind given at construction. Kind 4 receives the loaded Publisher, fills the header views and
 * creates the post list and its adapter. It then sets categoryId, observes pubDetailsResponse with
 * kind 5 and posts with kind 0, and attaches the favourite and share listeners. From there data
 * flows from categoryId to the request in the view model; kind 5 unwraps the Retrofit response
 * into posts, and kind 0 appends the items to activity.posts and refreshes the adapter. Kind 1
 * stores refreshed tokens, and kind 3 unwraps the publisher-details response into publisherPosts.
 */
package app.zalrotor

import android.widget.TextView
import android.widget.ImageView
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PostTilesAdapter
import scroll.OnScrollListener
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.zalrotor.ZalroTorActivity
import retrofit2.Response

class ZalroTorObserver(private val activity: ZalroTorActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val items: List<Posts> = t as List<Posts>
                // Items are appended, so each delivery extends the list. activity.posts is the
                // same ArrayList handed to the adapter in kind 4, which is why
                // notifyDataSetChanged is enough.
                activity.posts.addAll(items as ArrayList<Posts>)
                activity.horizontalPostsAdapter.notifyDataSetChanged()
            }
            1 -> {
                val refreshResponse: TokenResponse = t as TokenResponse
                activity.tokenResponse = refreshResponse
                // Both tokens are persisted under fixed keys, and the refresh token is read back
                // from the tokenResponse just assigned, so it comes from this same response.
                activity.sharedPrefUtil.putString("TOKEN", refreshResponse.access)
                activity.sharedPrefUtil.putString("REFRESH_TOKEN", activity.tokenResponse.refresh)
            }
            2 -> {
                val response: String = t as String
            }
            3 -> {
                try {
                    // A missing value or a value that is not a Response throws from the !! or the
                    // cast, and the catch below turns that into the generic message.
                    if ((activity.zalroTorViewModel.getPubDetailsApiResponse().value!! as Response<*>).isSuccessful) {
                        activity.zalroTorViewModel.publisherPosts.value = (activity.zalroTorViewModel.getPubDetailsApiResponse().value!! as Response<*>).body()!!
                    } else {
                        // Known status codes map to fixed messages, and any other code is appended
                        // to the text, so a 404 posts "Error fetching data 404".
                        when ((activity.zalroTorViewModel.getPubDetailsApiResponse().value!! as Response<*>).code()) {
                            200 -> {
                                activity.zalroTorViewModel.publisherPosts.value = (activity.zalroTorViewModel.getPubDetailsApiResponse().value!! as Response<*>).body()!!
                            }
                            500 -> {
                                activity.zalroTorViewModel.errorMessage2.value = "Internal Error"
                            }
                            400 -> {
                                activity.zalroTorViewModel.errorMessage2.value = "Bad Request"
                            }
                            401 -> {
                                activity.zalroTorViewModel.errorMessage2.value = "Unauthorized request"
                            }
                            else -> {
                                activity.zalroTorViewModel.errorMessage2.value = "Error fetching data " + (activity.zalroTorViewModel.getPubDetailsApiResponse().value!! as Response<*>).code()
                            }
                        }
                    }
                } catch (e: Exception) {
                    activity.zalroTorViewModel.errorMessage2.value = "Error fetching data"
                }
            }
            4 -> {
                activity.publisher = t as Publisher
                activity.binding.animationView.setVisibility(View.GONE)
                activity.binding.animationView.setVisibility(View.GONE)

                activity.publisher
                Log.e(activity.tag, "initListeners: NE")
                activity.binding.contentLayout.setVisibility(View.VISIBLE)
                activity.binding.messageView.setVisibility(View.GONE)
                val optionsNe = N0_2.logRequestOptions("onCreate:", activity.publisher.keyId, activity.tag)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(activity).load(activity.publisher.profilePicUrl)
                        .apply(optionsNe)
                        .into(activity.binding.badgeView as ImageView)
                (activity.binding.emailView as TextView).setText(activity.publisher.fullName)
                (activity.binding.headerView as TextView).setText(activity.publisher.galdeTec.description)
                // A fresh list and adapter are built for each publisher delivered, so posts from
                // an earlier load are not kept.
                activity.posts = ArrayList()
                activity.binding.itemsList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                activity.horizontalPostsAdapter = PostTilesAdapter(activity, activity.posts, "Post")
                activity.binding.itemsList.adapter = activity.horizontalPostsAdapter
                // category holds the publisher key and categoryId gets lastViewId; that value
                // feeds the switchMap whose request runs once pubDetailsResponse gains the
                // observer below.
                activity.zalroTorViewModel.category = activity.publisher.keyId
                activity.zalroTorViewModel.categoryId.value = activity.lastViewId
                activity.zalroTorViewModel.pubDetailsResponse.observe(activity, ZalroTorObserver(activity, 5))
                activity.zalroTorViewModel.posts.observe(activity, ZalroTorObserver(activity, 0))
                val scrollBounds = Rect()
                // The body view's hit rectangle is captured once, when the publisher loads, and
                // handed to the scroll listener.
                activity.binding.bodyView.getHitRect(scrollBounds)
                val l = OnScrollListener(4, activity, scrollBounds)
                activity.binding.bodyView.setOnScrollChangeListener(l)
                // The starting icon comes from the stored favourites: red if the key is saved and
                // plain otherwise, the same pairing the favourite toggle uses.
                if (activity.zalroTorViewModel.isFavourite(activity, activity.publisher.keyId)) {
                    (activity.binding.phoneView as ImageView).setImageDrawable(activity.resources.getDrawable(R.drawable.heart_red))
                } else {
                    (activity.binding.phoneView as ImageView).setImageDrawable(activity.resources.getDrawable(R.drawable.heart))
                }
                activity.binding.ageView.setOnClickListener(ZalroTorClickListener(activity, 1))
                // statusView gets kind 2, which falls into the share branch of
                // ZalroTorClickListener, while ageView's kind 1 is the favourite toggle.
                activity.binding.statusView.setOnClickListener(ZalroTorClickListener(activity, 2))
            }
            else -> {
                // This handles kind 5 and any other value. As in kind 3, a thrown exception here
                // posts the generic "Error fetching data" message.
                try {
                    // The response is read from pubDetailsResponse rather than from t, which holds
                    // the same value when this observer fires for it. A successful body becomes
                    // the posts value that kind 0 appends.
                    if ((activity.zalroTorViewModel.pubDetailsResponse.value!! as Response<*>).isSuccessful) {
                        activity.zalroTorViewModel.posts.value = (activity.zalroTorViewModel.pubDetailsResponse.value!! as Response<*>).body()!!
                    } else {
                        when ((activity.zalroTorViewModel.pubDetailsResponse.value!! as Response<*>).code()) {
                            500 -> {
                                activity.zalroTorViewModel.errorMessage2.value = "Internal Error"
                            }
                            400 -> {
                                activity.zalroTorViewModel.errorMessage2.value = "Bad Request"
                            }
                            401 -> {
                                activity.zalroTorViewModel.errorMessage2.value = "Unauthorized request"
                            }
                            else -> {
                                activity.zalroTorViewModel.errorMessage2.value = "Error fetching data " + (activity.zalroTorViewModel.pubDetailsResponse.value!! as Response<*>).code()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Here a caught exception is also logged with its stack trace before the
                    // generic message is posted.
                    Log.e(activity.tag, "Error fetching data", e)
                    activity.zalroTorViewModel.errorMessage2.value = "Error fetching data"
                }
            }
        }
    }
}
