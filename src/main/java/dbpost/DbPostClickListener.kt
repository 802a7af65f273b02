/*
 * Handles clicks on the post detail screen, with the int given at construction choosing one action
 * in onClick. The actions are a favourite toggle, building a share link, expanding or collapsing
 * the description, back and fullscreen handling, and swapping two views. All state lives on the
 * DbPostActivity, so its post, binding and dbPostViewModel must be set before a click arrives.
 * Kinds 3 and 4 share fullScreenRequested and rely on it matching the player's fullscreen state.
 * Kind 1 finishes asynchronously: MultiActionCallback handles a successful link and
 * DbPostFlagListener handles a failure.
 */
package dbpost

import app.callbacks2.MultiActionCallback
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import storage.DatabaseProvider
import app.entities.CachedPost

class DbPostClickListener(private val activity: DbPostActivity, private val kind: Int) :
    View.OnClickListener {

    /**
     * Maps to kind 6, which falls through to the else branch of onClick; the LoginData argument is
     * not kept.
     */
    constructor(activity: DbPostActivity, data: LoginData) : this(activity, 6)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Adds the post to the favourites or removes it from them
                if (this.activity.dbPostViewModel.isFavourite(this.activity, this.activity.post.keyId)) {
                    // The removal branch deletes the row by keyId and shows drawable 2131231325.
                    // The add branch shows 2131231324, and DbPostDataObserver kind 1 picks the
                    // same pair on load, so all three places must stay in step.
                    val keyId = this.activity.post.keyId
                    // The !! throws if the provider returns null. Storing the instance in liveTvDb
                    // keeps the view model's lateinit field initialized for later DAO calls.
                    val defaultI = DatabaseProvider.defaultInstance(this.activity)!!
                    this.activity.dbPostViewModel.liveTvDb = defaultI
                    defaultI.favouriteDao().deleteById(keyId)
                    val drawable = this.activity.resources.getDrawable(2131231325)
                    this.activity.binding.avatarImage.setImageDrawable(drawable)
                    Toast.makeText(this.activity, "Removed from favourites", Toast.LENGTH_LONG).show()
                } else {
                    val post = this.activity.post
                    val defaultI = DatabaseProvider.defaultInstance(this.activity)!!
                    this.activity.dbPostViewModel.liveTvDb = defaultI
                    // Copies the shown post into a CachedPost row. Because of thumbnail!!, a post
                    // without a thumbnail throws before anything is inserted. Categories are
                    // flattened with commas, so ["news","sport"] is stored as "news,sport".
                    val cachedPost = CachedPost()
                    cachedPost.keyId = post.keyId
                    cachedPost.caption = post.postContent.caption
                    cachedPost.description = post.postContent.description
                    cachedPost.thumbnail = post.postContent.thumbnail!!
                    cachedPost.platform = post.platform
                    cachedPost.shortcode = post.postContent.shortcode
                    cachedPost.categories = post.categoryJSON.joinToString(",")
                    cachedPost.itemType = 4
                    this.activity.dbPostViewModel.liveTvDb.favouriteDao().insert(cachedPost)
                    val favouIcon = this.activity.resources.getDrawable(2131231324)
                    this.activity.binding.avatarImage.setImageDrawable(favouIcon)
                    Toast.makeText(this.activity, "Added to favourites", Toast.LENGTH_LONG).show()
                }
            }

            1 -> {
                // Builds a short link to the post
                val dynamicLinks = FirebaseDynamicLinks.getInstance()
                val builder = dynamicLinks.createDynamicLink()
                // The deep link is the fixed base path plus keyId, so keyId "abc" ends in
                // "/post/abc".
                builder.setLink(Uri.parse("https://www.videoportal.example/post/" + this.activity.post.keyId))
                builder.setDomainUriPrefix("https://links.videoportal.example")
                // "apn": the Android package; "efr": skip the preview page.
                builder.setAndroidParameters(DynamicLink.AndroidParameters.Builder("YOUR_APP_PACKAGE_NAME").build())
                builder.setNavigationInfoParameters(DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build())
                // Returns a Task that completes later, so the listeners below run after onClick
                // has returned.
                val task = builder.buildShortDynamicLink()
                val onLink = MultiActionCallback(this.activity, 5)
                // Success goes to MultiActionCallback kind 5; a failure is logged and toasted by
                // DbPostFlagListener.
                task.addOnSuccessListener { onLink.invoke(it) }
                    .addOnFailureListener(DbPostFlagListener(this.activity))
            }

            2 -> {
                // Kind 2 does not change autoPlay. It only applies the current value: true shows
                // the whole description without ellipsis, and false clamps it to 3 lines with an
                // end ellipsis.
                if (this.activity.autoPlay) {
                    activity.binding.nameText.maxLines = Int.MAX_VALUE
                    activity.binding.nameText.setEllipsize(null)
                } else {
                    activity.binding.nameText.maxLines = 3
                    this.activity.binding.nameText.setEllipsize(TextUtils.TruncateAt.END)
                }
            }

            3 -> {
                // Kind 3 acts as a back action. The first press leaves fullscreen and clears the
                // flag, and a later press finishes the activity. The cast throws if separatorView
                // is not a YouTubePlayerView.
                if (this.activity.fullScreenRequested) {
                    (activity.binding.separatorView as YouTubePlayerView).toggleFullScreen()
                    this.activity.fullScreenRequested = !activity.fullScreenRequested
                } else {
                    activity.finish()
                }
            }

            4 -> {
                // Flips the flag before toggling the player, so after the call the flag and the
                // player both hold the new state that kind 3 checks.
                this.activity.fullScreenRequested = !activity.fullScreenRequested
                (this.activity.binding.separatorView as YouTubePlayerView).toggleFullScreen()
            }

            5 -> {
                // Hides dividerMiddle and reveals separatorView, the view that kinds 3 and 4 cast
                // to a YouTubePlayerView.
                this.activity.binding.dividerMiddle.visibility = View.GONE
                this.activity.binding.separatorView.visibility = View.VISIBLE
            }

            else -> {
                // Throws if the view model is not initialized
                this.activity.dbPostViewModel
            }
        }
    }
}
