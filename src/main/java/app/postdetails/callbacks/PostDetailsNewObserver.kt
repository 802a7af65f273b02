/*
 * Routes every LiveData emission for the post details screen to one branch, chosen by the
 * constructor's type code. Each branch runs inside the PostDetailsActivityNew, so it can use that
 * activity's fields, binding and view model. Branches 0 and 2 turn an HTTP result held by the view
 * model into either data for favouriteData or likeDislikeData, or an error string in
 * errorMessage11. Branches 3, 4, 6 and 9 hand off to a view model handler. Branch 1 loads the
 * post, sets the icons and counts, and starts playback. Branch 5 appends related posts, and branch
 * 8 shows a toast.
 */
package app.postdetails.callbacks

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import retrofit2.Response

class PostDetailsNewObserver(val activity: PostDetailsActivityNew, val type: Int) : Observer<Any?>
{
    override fun onChanged(value: Any?) {
        if (type == 8) {
            activity.run {
                // Update UI
                val data = value as String?
                shareText = data!!
                // An empty string, such as the one the error branches set on an exception, shows
                // no toast. The "Unauthorized request" text is not shown either.
                if (shareText.length != 0 && shareText != "Unauthorized request") {
                    Toast.makeText(this, shareText, Toast.LENGTH_LONG).show()
                }
            }
        } else if (type == 2) {
            activity.run {
                val apiResponse = value as Response<*>?
                Log.e(logTag, "observeAccessTokenResponse:")

                val errorMessage = postDetailsViewModel.errorMessage11
                try {
                    // The result is read from the view model's favPostApiResponse, not from the
                    // emitted value. A null response or null body throws, and the catch below
                    // turns that into an empty error message.
                    if (postDetailsViewModel.favPostApiResponse.value!!.isSuccessful) {
                        postDetailsViewModel.likeDislikeData.setValue(
                            postDetailsViewModel.favPostApiResponse.value!!
                                .body()!!
                        )
                    } else {

                        // Each failure code becomes a fixed message. For example, 404 is not
                        // listed, so it gives "Error fetching data 404".
                        when (postDetailsViewModel.favPostApiResponse.value!!.code()) {
                            400 -> errorMessage.value = "Bad Request"
                            401 -> errorMessage.value = "Unauthorized request"
                            500 -> errorMessage.value = "Internal Error"
                            else -> errorMessage.setValue(
                                "Error fetching data ${
                                    postDetailsViewModel.favPostApiResponse.value!!.code()
                                }"
                            )
                        }

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    errorMessage.value = ""
                }

            }
        } else if (type == 5) {
            activity.run {
                // Update UI
                val interestPosts = value as ArrayList<Posts>
                // Posts are appended without clearing relatedPosts first, so each emission adds to
                // whatever earlier emissions put there.
                for (post in interestPosts) {
                    relatedPosts.add(post)
                }
                // Redraws the whole adapter, because the appended range is not reported to it.
                horizontalPostsAdapter.notifyDataSetChanged();
            }
        }else if (type == 7) {
            activity.run {
                // This branch has no try block, so a null value throws at the !! and is not
                // caught.
                val categoryPosts = value as FavouriteList?
                favResponse = categoryPosts!!
                gson.toJson(favResponse)
                Log.e(logTag, "favs: " +  favResponse.series.size)
                Log.e(logTag, "favs: " +  favResponse.publishers.size)
                Log.e(logTag, "favs: " +  favResponse.movies.size)
                Log.e(logTag, "favs: " +  favResponse.posts.size)
                val interestPosts = favResponse.posts as ArrayList<Posts>
            }
        }else if (type == 4) {
            activity.run {
                // The cast throws ClassCastException if the value is not a Response. The emitted
                // value is not passed on, and handling is left to handleCategoryPosts.
                val customVideos = value as Response<*>?
                postDetailsViewModel.handleCategoryPosts()
            }
        }else if (type == 0) {
            activity.run {
                val tokenResponse = value as Response<*>?
                val errorMessage = postDetailsViewModel.errorMessage11
                try {
                    // This mirrors branch 2, but reads getPostDetailsApiResponse() and fills
                    // favouriteData on success.
                    if(postDetailsViewModel.getPostDetailsApiResponse().value!!.isSuccessful) {
                        postDetailsViewModel.favouriteData.value = postDetailsViewModel.getPostDetailsApiResponse().value!!.body()!!
                    }
                    else {

                        when (postDetailsViewModel.getPostDetailsApiResponse().value!!.code()) {
                            400 -> errorMessage.value = "Bad Request"
                            401 -> errorMessage.value = "Unauthorized request"
                            500 -> errorMessage.value = "Internal Error"
                            else -> errorMessage.value = "Error fetching data ${postDetailsViewModel.getPostDetailsApiResponse().value!!.code()}"
                        }

                    }

                }
                catch (nse : Exception) {
                    // Any exception, including a null response or body, clears the error message
                    // instead of reporting a code.
                    errorMessage.value = ""
                }


            }
        } else if (type == 3) {
            activity.run {
                val apiResponse = value as Response<*>?
                Log.e(logTag, "observeAccessTokenResponse:")

                // The emitted response only triggers handleLikeDislike. The response object itself
                // is not passed to it.
                postDetailsViewModel.handleLikeDislike()

            }
        } else if (type == 6) {
            activity.run {
                val apiResponse = value as Response<*>?
                postDetailsViewModel.checkFavourite()
            }
        } else if (type == 1) {
            activity.run {
                // Update UI
                val postObjectList = value as ArrayList<Posts>
                // Only the first post is used. An empty list throws IndexOutOfBoundsException
                // here, before the footer is shown.
                postObject = postObjectList.get(0)

                binding.footer.visibility = View.VISIBLE
                try {
                    // The server flags are copied into the activity's fields, so its later like,
                    // dislike and favourite handling starts from this state.
                    liked = postObject.selfLiked
                    disliked = postObject.selfDisliked
                    favourited = postObject.selfFavourite

                    // closeButton and thumbnail form one thumb pair. If both flags are true, the
                    // liked branch wins. If neither is true, this chain changes nothing, and the
                    // else of the next chain resets the pair.
                    if (postObject.selfLiked) {
                        binding.closeButton.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_thumb_up_filled
                            )
                        )
                        binding.thumbnail.setImageDrawable(
                            ContextCompat.getDrawable(activity, R.drawable.ic_thumb_down_outline)
                        )
                    } else if (postObject.selfDisliked) {
                        binding.thumbnail.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_thumb_down_filled
                            )
                        )
                        binding.closeButton.setImageDrawable(
                            ContextCompat.getDrawable(activity, R.drawable.ic_thumb_up_outline)
                        )
                    }
                    // playButton and action form a second thumb pair with the same rules. The else
                    // below resets all four icons to outline when the post is neither liked nor
                    // disliked.
                    if (postObject.selfLiked) {
                        binding.playButton.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_thumb_up_filled
                            )
                        )
                        binding.action.setImageDrawable(
                            ContextCompat.getDrawable(activity, R.drawable.ic_thumb_down_outline)
                        )
                    } else if (postObject.selfDisliked) {
                        binding.action.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_thumb_down_filled
                            )
                        )
                        binding.playButton.setImageDrawable(
                            ContextCompat.getDrawable(activity, R.drawable.ic_thumb_up_outline)
                        )
                    } else {
                        binding.closeButton.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_thumb_up_outline
                            )
                        )
                        binding.thumbnail.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_thumb_down_outline
                            )
                        )
                        binding.playButton.setImageDrawable(
                            ContextCompat.getDrawable(activity, R.drawable.ic_thumb_up_outline)
                        )
                        binding.action.setImageDrawable(
                            ContextCompat.getDrawable(activity, R.drawable.ic_thumb_down_outline)
                        )
                    }

                    // badge and avatar both show the favourite state: a filled icon when
                    // favourited, an add icon otherwise.
                    if (favourited) {
                        binding.badge.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_ytplayer_filled))
                        binding.avatar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_ytplayer_filled))
                    }
                    else {
                        binding.badge.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_ytplayer_add))
                        binding.avatar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_ytplayer_add))
                    }

                }
                catch (e : Exception) {
                    e.printStackTrace()
                }

                // When postId is not empty, PostDetailsRunnable type 0 calls openPlatformVideo
                // after youtubeTimeout milliseconds.
                if (postId.length > 0) {

                    mHandler.postDelayed(PostDetailsRunnable(this, 0), youtubeTimeout.toLong())

                }

                Log.d("1299__", postObject.toString())


                // Each count is shown in two views: upvotes in caption and duration, downvotes in
                // subtitle and label.
                binding.caption.text = postObject.upvotescount.toString()
                binding.subtitle.text = postObject.downvotescount.toString()
                binding.duration.text = postObject.upvotescount.toString()
                binding.label.text = postObject.downvotescount.toString()

                // The counts are kept in fields as well, so later like or dislike changes can
                // start from these numbers.
                likeCount = postObject.upvotescount
                dislikeCount = postObject.downvotescount


                try {
                    isFirstLoad = postObject.isNativeYtVideo

                    // isFirstLoad takes the post's isNativeYtVideo flag. A native video sets up
                    // the player listeners, and any other post opens the platform video.
                    if(isFirstLoad) {
                        setupPlayerListeners()

                    }
                    else {
                        openPlatformVideo()
                    }

                }
                catch (e : Exception) {
                    e.printStackTrace()
                }

            }

        } else if (type == 9) {
            activity.run {
                val apiResponse = value as Response<*>?
                postDetailsViewModel.handleFavourites()
            }
        }
        else {
            activity.run {
                // Any type not listed above is treated as a string and logged. A null value throws
                // at the !! in the log call.
                val data = value as String?
                Log.e(logTag, "onCreate: " + data!!)
            }
        }
    }
}
