package com.calvetec.newsfeedsdk.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedClickHandler
import app.feed.callbacks.CallbackRequestListener
import app.newsfeed.callbacks.PublisherImageLoadCallback
import app.newsfeed.callbacks.PublisherPageClickListener
import app.newsfeed.callbacks.PublisherPageFeedListener
import I.ImpressionRecord
import com.bumptech.glide.Glide
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse

/**
 * A publisher's page (extras publisher_id, screenType): its picture or initial, name, followers
 * and about text, a follow button, its menu (contact, block, report) and its posts.
 */
class PublisherPageActivity : AppCompatActivity() {

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)

        @JvmField
        val menuButton: View = root.findViewById(R.id.menuButton)

        /** The publisher's picture, and the initial shown when it can't be loaded. */
        @JvmField
        val videoThumbnail: ImageView = root.findViewById(R.id.videoThumbnail)

        @JvmField
        val ctaView: TextView = root.findViewById(R.id.ctaView)

        /** The small picture and initial of the toolbar. */
        @JvmField
        val playIcon: ImageView = root.findViewById(R.id.playIcon)

        @JvmField
        val actionText: TextView = root.findViewById(R.id.actionText)

        @JvmField
        val nameView: TextView = root.findViewById(R.id.nameView)

        @JvmField
        val descriptionView: TextView = root.findViewById(R.id.descriptionView)

        /** The follow button: "Follow" or "Following". */
        @JvmField
        val titleView: TextView = root.findViewById(R.id.titleView)

        /** Followers, shortened, and in full. */
        @JvmField
        val subtitleView: TextView = root.findViewById(R.id.subtitleView)

        @JvmField
        val dateView: TextView = root.findViewById(R.id.dateView)

        @JvmField
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

        /** Shown under the posts, and the "no posts" text when there are none. */
        @JvmField
        val footerLayout: LinearLayout = root.findViewById(R.id.footerLayout)

        @JvmField
        val timeView: TextView = root.findViewById(R.id.timeView)

        /** The loader over the page until the first answer. */
        @JvmField
        val overlayLayout: LinearLayout = root.findViewById(R.id.overlayLayout)
    }

    var binding: Binding? = null
    var adapter: FeedClickHandler? = null
    var layoutManager: LinearLayoutManager? = null
    var feedsResponse: FeedsResponse? = null

    var publisherId: String = ""
    var publisherName: String = ""
    var imageUrl: String? = null
    var contactUs: String = ""
    var isFollowing: Boolean = false

    /** When the page was loaded, and the request it came from. */
    var time: Long = 0L
    var e_tag: String = ""

    /** The impressions recorded on this page, and their ids, so each post counts once. */
    val impressionBatch: ArrayList<ImpressionRecord> = ArrayList()
    val impressionIds: HashMap<String, Boolean> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_publisher_page, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        publisherId = intent.getStringExtra("publisher_id") ?: ""
        binding.backButton.setOnClickListener(PublisherPageClickListener(this, 0))
        binding.menuButton.setOnClickListener(PublisherPageClickListener(this, 2))
        binding.titleView.setOnClickListener(PublisherPageClickListener(this, 4))
        val impressions = getSharedPreferences("postImpressions", Context.MODE_PRIVATE)
        val postIds = getSharedPreferences("postIdsDb", Context.MODE_PRIVATE)
        val feedListener = PublisherPageFeedListener(this, impressions, postIds)
        FeedsApi().getPublisherFeedsEncrypted(
            "/api/v4/get-publisher-feeds", publisherId, 0, time,
            object : FeedsResponseListener {
                override fun onSuccess(feedsResponse: FeedsResponse, url: String, time: Long) {
                    showPublisher(feedsResponse)
                    feedListener.onSuccess(feedsResponse, url, time)
                }
            }
        )
    }

    /** The page's header from the answer: picture, name, about text, follow state. */
    fun showPublisher(response: FeedsResponse) {
        val binding = binding ?: return
        publisherName = response.publisherName ?: ""
        imageUrl = response.publisherProfilePic
        contactUs = response.contactUs ?: ""
        binding.nameView.text = publisherName
        binding.descriptionView.text = response.description ?: ""
        showFollowState(response.isFollowing)
        Glide.with(this).load(imageUrl).listener(CallbackRequestListener(PublisherImageLoadCallback(this, 0)))
            .into(binding.videoThumbnail)
        Glide.with(this).load(imageUrl).listener(CallbackRequestListener(PublisherImageLoadCallback(this, 1)))
            .into(binding.playIcon)
    }

    /** The follow button was tapped: follow (or unfollow) shows at once, and the count with it. */
    fun updateFollowState(follow: Boolean) {
        if (follow == isFollowing) return
        showFollowState(follow)
        val response = feedsResponse ?: return
        val followers = (response.followers ?: 0L) + if (follow) 1 else -1
        response.followers = followers
        binding?.dateView?.text = followers.toString()
    }

    private fun showFollowState(follow: Boolean) {
        isFollowing = follow
        binding?.titleView?.text = if (follow) "Following" else "Follow"
    }
}
