/*
 * Reacts to observed values for PostDetailsActivity, and the type given at construction chooses
 * how each emission is handled, so each stream gets its own instance. Type 2 merges related posts
 * and syncs the like, dislike and favourite icons and counts, type 4 marks the favourite state,
 * and type 0 raises a network retry alert. Types 1, 3, 6 and 7 ignore the value and call the next
 * postDetailsViewModel step. Branches that read the value cast it to the type they expect, so a
 * value of another type throws, and so does a null where !! or a non-null cast is used.
 */
package app.postdetails.callbacks

import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity
import app.auth.ErrorType
import app.callbacks3.AlertView
import app.feed.GeneralUtils
import app.helpers.AlertFactory
import app.ott.TaskRunnable
import android.util.Log
import android.view.View
import retrofit2.Response

class PostDetailsObserver(val activity: PostDetailsActivity, val type: Int) : Observer<Any?>{
    override fun onChanged(data: Any?) {
        when(type) {

            2 -> {
                activity.apply {
                    // This is a non-null cast, so a null emission throws, and the element type is
                    // not checked at runtime.
                    val posts = data as ArrayList<Posts>

                    // Skips the current post and any post already held, as judged by Posts
                    // equality. For example, receiving [A, current, A] while relatedPosts is empty
                    // leaves [A].
                    posts.forEach {post ->
                        if (post.keyId != this.post.keyId &&
                            !relatedPosts.contains(post)
                        ) {
                            relatedPosts.add(post)
                        }
                    }
                    binding.footer.visibility = View.VISIBLE
                    this.post.let { post ->

                        try {
                            // Copies the post's self state into the activity flags, and the icons
                            // below are then chosen from the same values.
                            liked = post.selfLiked
                            disliked = post.selfDisliked
                            favourited = post.selfFavourite

                            // The liked pair is closeButton and playButton, and the disliked pair
                            // is thumbnail and action. A post that is neither liked nor disliked
                            // gets the neutral icon on all four.
                            if (post.selfLiked) {
                                binding.closeButton.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_liked)
                                )
                                binding.playButton.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_liked)
                                )
                            } else if (post.selfDisliked) {
                                binding.thumbnail.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_disliked)
                                )
                                binding.action.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_disliked)
                                )

                            } else if (post.selfLiked) {
                                binding.playButton.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_liked)
                                )

                            } else if (post.selfDisliked) {
                                binding.action.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_disliked)
                                )

                            } else {
                                binding.closeButton.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_like)
                                )
                                binding.thumbnail.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_dlike)
                                )
                                binding.playButton.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_like)
                                )
                                binding.action.setImageDrawable(
                                    resources
                                        .getDrawable(R.drawable.ic_dlike)
                                )

                            }
                            if (post.selfFavourite) {
                                binding.badge.setImageDrawable(resources.getDrawable(R.drawable.ic_favourite))
                                binding.avatar.setImageDrawable(resources.getDrawable(R.drawable.ic_favourite))
                            } else {
                                binding.badge.setImageDrawable(resources.getDrawable(R.drawable.ic_favourite_unselected))
                                binding.avatar.setImageDrawable(resources.getDrawable(R.drawable.ic_favourite_unselected))
                            }
                        } catch (e: Exception) {
                            // A failure in the state or icon updates is printed, and processing
                            // goes on with the counts below.
                            e.printStackTrace()
                        }
                        // postId is reassigned only further down, so this check sees its value
                        // from before this emission. When that value is non-empty, TaskRunnable
                        // with code 29 is posted after youtubeTimeout milliseconds.
                        if (postId.isNotEmpty()) {
                            mHandler.postDelayed(
                                TaskRunnable(activity, 29), youtubeTimeout.toLong()
                            )
                        }
                        Log.d("1299__", this.post.toString())
                        // Upvotes go to caption and duration, downvotes to subtitle and label, each
                        // formatted by intToString.
                        binding.caption.text = GeneralUtils.intToString(this.post.upvotescount)
                        binding.subtitle.text = GeneralUtils.intToString(this.post.downvotescount)
                        binding.duration.text = GeneralUtils.intToString(this.post.upvotescount)
                        binding.label.text = GeneralUtils.intToString(this.post.downvotescount)

                        // likeCount and dislikeCount take the same values shown in the four labels
                        // above.
                        likeCount = this.post.upvotescount
                        dislikeCount = this.post.downvotescount

                        postId = this.post.keyId

                        // Notifies horizontalPostsAdapter once, after the loop above has added all
                        // new related posts.
                        horizontalPostsAdapter.notifyDataSetChanged()

                        try {
                            // PostDetailsClickListener code 8 reads isYouTubeEnabled to decide
                            // whether player setup errors fall back to a custom tab.
                            isYouTubeEnabled = (this.post.isNativeYtVideo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            5 -> {
                // Only logs the response; because of !!, a null emission throws
                // NullPointerException.
                val resp = (data as Response<*>?)!!

                activity.apply {

                    Log.e(activity.logTag,"onCreate: $resp")

                }

            }

            0 -> {
                activity.apply {
                    // offer a retry alert unless one is already on screen
                    if ((data as ErrorType?) == ErrorType.NETWORK && !audioFocused) {
                        // A new alert is built each time. Tapping it runs PostDetailsClickListener
                        // code 6, which selects the current category again, and it stays for 10000
                        // ms (10 s).
                        val alert = AlertFactory.create(activity)
                        alert.setErrorTitle()
                        alert.setRetryText()
                        alert.setAlertColor()
                        (alert.alertView as AlertView?)?.setOnClickListener(PostDetailsClickListener(activity, 6))
                        alert.setAlertDuration(10000L)
                        (alert.alertView as AlertView?)?.setOnShowListener(ActivityTaskListener(activity))
                        alert.setAlertDuration(10000L)
                        (alert.alertView as AlertView?)?.setOnHideListener(ActivityTaskListener(activity))
                        // The show and hide listeners act on the activity's audioFocused flag,
                        // which the condition above reads; postToUi then displays the alert.
                        alert.postToUi()
                    }
                }
            }

            6 -> {

                activity.apply {
                    Log.e(activity.logTag,"observeAccessTokenResponse:")
                    // The emitted value is ignored; the like/dislike response is read from the
                    // view model.
                    postDetailsViewModel.handleLikeDislike()

                }

            }

            4 -> {
                // A null favourites emission throws here, and the list is stored in favResponse
                // before the badge is updated.
                val resp = (data as FavouriteList?)!!
                activity.apply {

                    favResponse = resp

                    gson.toJson(favResponse)

                    // Logs the size of each of the four favourite categories.
                    Log.e(logTag, "favs: ${favResponse.series.size}")
                    Log.e(logTag, "favs: ${favResponse.publishers.size}")
                    Log.e(logTag, "favs: ${favResponse.movies.size}")
                    Log.e(logTag, "favs: ${favResponse.posts.size}")

                    // posts must be an ArrayList, and the match relies on Posts equality. Both the
                    // badge and the avatar are updated here.
                    if ((favResponse.posts as ArrayList<Posts>).contains(post)) {
                        binding.badge.setImageDrawable(resources.getDrawable(R.drawable.ic_favourite))
                        binding.avatar.setImageDrawable(resources.getDrawable(R.drawable.ic_favourite))
                    }else{
                        binding.badge.setImageDrawable(resources.getDrawable(R.drawable.ic_favourite_unselected))
                        binding.avatar.setImageDrawable(resources.getDrawable(R.drawable.ic_favourite_unselected))
                    }

                }



            }

            3 -> {

                activity.apply {

                    // The emitted value is ignored; each emission just starts a new favourite
                    // check.
                    postDetailsViewModel.checkFavourite()


                }

            }

            1 -> {

                activity.apply {
                    // Any emission, including null, triggers handleCategoryPosts, and the value is
                    // not read.
                    postDetailsViewModel.handleCategoryPosts()

                }

            }

            7 -> {

                activity.apply {

                    // The value is ignored; each emission requests the embed video.
                    postDetailsViewModel.fetchEmbedVideo()


                }

            }

            else -> {
                // Fallback for every other type, 8 included: it expects a String and only logs it,
                // so null or a non-String throws.
                val resp = (data as String?)!!

                activity.apply {

                    Log.e(activity.logTag,"onCreate: $resp")

                }
            }
        }
    }
}
