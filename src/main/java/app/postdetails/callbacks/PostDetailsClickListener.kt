/*
 * Dispatches clicks on the post details screen to PostDetailsActivity, and the action code given
 * at construction chooses the behaviour, so each view gets its own instance. Several codes share a
 * handler: 1 and 2 share, 7 and 9 toggle the favourite, 10 and 12 like, and 11 and any unlisted
 * code dislike. The back and fullscreen codes read or flip the activity's playerReady flag.
 */
package app.postdetails.callbacks

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity
import com.safedk.android.utils.Logger

class PostDetailsClickListener(
    private val activity: PostDetailsActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // action tells which view of the screen this listener is attached to
        when(action) {

            0 -> {
                activity.apply {
                    openInCustomTab()
                }
            }

            1 -> {
                activity.apply {
                    sharePost()
                }
            }

            2 -> {
                activity.apply {
                    sharePost()
                }
            }

            // firstLoad is only read here: when it is true the title expands to unlimited lines,
            // otherwise it is cut to 3 lines with a trailing ellipsis.
            3 -> {
                activity.apply {
                    if (firstLoad) {
                        binding.title.maxLines = Integer.MAX_VALUE
                        binding.title.ellipsize = null
                    } else {
                        binding.title.maxLines = 3
                        binding.title.ellipsize = TextUtils.TruncateAt.END
                    }
                }
            }

            // Acts as back: while playerReady is true it only toggles fullscreen and clears the
            // flag. Otherwise it releases the player, opens HomeActivity when the screen came from
            // a deeplink, and finishes the activity.
            4 -> {

            activity.apply {
                if (playerReady) {
                    binding.playerView.toggleFullScreen()
                    playerReady = !playerReady
                } else {
                    // Release errors are swallowed, including a failed cast when youTubePlayer is
                    // not a YouTubePlayer, so finish() below still runs.
                    try { binding.playerView.release() } catch (e: Exception) {}
                    if (isFromDeeplink) safedkStartActivity(activity, Intent(activity, HomeActivity::class.java))
                    finish()
                }
            }
        }

            // Flips playerReady and toggles fullscreen, so a following code 4 click sees the new
            // flag value.
            5 -> {
                activity.apply {
                    playerReady = !playerReady
                    binding.playerView.toggleFullScreen()
                }
            }

            // PostDetailsObserver attaches code 6 to its network retry alert. The element at
            // categoryIndex must be a String, or the cast throws ClassCastException.
            6 -> {
                activity.apply {
                    postDetailsViewModel.selectCategory(
                        post.categoryJSON[categoryIndex] as String
                    )
                }
            }

            7 -> {
                activity.apply {
                    toggleFavourite()
                }
            }

            8 -> {

                activity.apply {
                    binding.overlay.visibility = View.GONE
                    binding.playerView.visibility = View.VISIBLE

                    // With a player present and YouTube enabled, errors from
                    // observePlayerLifecycle propagate; in any other state a failure is printed
                    // and the post opens in a custom tab instead.
                    if (initializedPlayer != null && isYouTubeEnabled) {
                        observePlayerLifecycle()
                    } else {
                        try {
                            observePlayerLifecycle()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            openInCustomTab()
                        }
                    }
                }
            }

            9 -> {
                activity.apply {
                    toggleFavourite()
                }
            }

            10 -> {
                activity.apply {
                    likePost()
                }
            }

            11 -> {
                activity.apply {
                    dislikePost()
                }
            }

            12 -> {
                activity.apply {
                    likePost()
                }
            }

            else -> {
                activity.apply {
                    dislikePost()
                }
            }
        }
    }

    companion object {
        /**
         * Logs the call and then starts the intent; a null intent is only logged and nothing is
         * started.
         */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
