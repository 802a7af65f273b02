/*
 * Handles clicks on the publisher page, with the behaviour picked by the action code given at
 * construction. Codes 0 and 1 go back, and codes 2 and 3 open a bottom sheet for the publisher.
 * Any other code toggles following: it updates shared state in AppState and FeedCache, then calls
 * the follow API.
 */
package app.newsfeed.callbacks

import android.view.View
import app.seldador.ui.PostActionsSheet
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.feed.callbacks.MediaType
import com.calvetec.newsfeedsdk.activity.PublisherPageActivity
import com.calvetec.newsfeedsdk.apicalls.PublisherFollowApi
import java.util.Locale

class PublisherPageClickListener(
    private val activity: PublisherPageActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.onBackPressed()
            }
            2 -> {
                // The sheet gets the activity's contact address, the publisher id and an empty
                // post id, and is shown under the tag "reportBottomSheet".
                val sheetFragment = PostActionsSheet().apply {
                    contactUrl = this@PublisherPageClickListener.activity.contactUs
                }
                sheetFragment.publisherId = activity.publisherId
                sheetFragment.postId = ""
                sheetFragment.show(
                    activity.supportFragmentManager,
                    "reportBottomSheet"
                )
            }
            3 -> {
                val sheetFragment = PostActionsSheet().apply {
                    contactUrl = this@PublisherPageClickListener.activity.contactUs
                }
                sheetFragment.publisherId = activity.publisherId
                sheetFragment.postId = ""
                sheetFragment.show(
                    activity.supportFragmentManager,
                    "reportBottomSheet"
                )
            }
            else -> {
                try {
                    // Marks the launching screen type in AppState.p when the intent carries one.
                    // Any exception here is swallowed, so the follow still goes ahead.
                    if (activity.intent.hasExtra("screenType")){
                        AppState.p[activity.intent.getStringExtra("screenType")!!] = true
                    }
                }catch (e: java.lang.Exception){

                }
                // Only a title of exactly "Follow" passes true to updateFollowState. Any other
                // text passes false.
                if (activity.binding?.titleView!!.text == "Follow") {
                    activity.updateFollowState(true)
                } else {
                    activity.updateFollowState(false)
                }
                try {
                    // Only cards whose type equals the lowercased FEED_PUBLISHERS name and whose
                    // first item belongs to this publisher get their flag flipped. A missing
                    // "explore" entry or a null flag throws, and the catch below ends the walk.
                    FeedCache.n["explore"]!!.forEachIndexed { index, card ->
                        if (card.cardType == MediaType.FEED_PUBLISHERS.toString().lowercase(Locale.getDefault())){
                            // Only the first item of a publishers card is checked
                            card.items.firstOrNull()?.let {
                                if (it.publisherId == activity.publisherId) {
                                    it.isFollowingPublisher = !it.isFollowingPublisher!!
                                    (FeedCache.n["explore"]!![index].items[0]).isFollowingPublisher =
                                        it.isFollowingPublisher
                                }
                            }
                        }
                    }
                }catch (e: Exception){

                }

                // The request is sent after the local changes are made.
                PublisherFollowApi().followPublisherEncrypted(
                    "/api/v4/follow-publisher",
                    activity.publisherId
                )
            }
        }
    }

}
