/*
 * Dispatches clicks on the PostDetailsActivityNew screen, and the action code given at
 * construction picks what happens. Code 0 acts as back and 8 toggles fullscreen, 4 and 6 share,
 * and 9 and 10 toggle the favourite. Codes 1 and 3 dislike, while 2 and any unlisted code, such as
 * 11, like.
 */
package app.postdetails.callbacks

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.safedk.android.utils.Logger

class PostDetailsNewClickListener(
    private val activity: PostDetailsActivityNew,
    private val action: Int,
) : View.OnClickListener{

    override fun onClick(view: View) {

        when(action) {


            0 -> {

                activity.apply {
                    // When isPlaying is set, it only toggles fullscreen and clears the flag.
                    // Otherwise it releases the player and ignores any error, opens HomeActivity
                    // for deeplink entries, and finishes the activity.
                    if (isPlaying) {
                        binding.playerView.toggleFullScreen()
                        isPlaying = !isPlaying
                    } else {
                        try { binding.playerView.release() } catch (e: Exception) {}
                        if (isFromDeeplink) safedkStartActivity(activity, Intent(activity, HomeActivity::class.java))
                        finish()
                    }
                }
            }

            1 -> {
                activity.apply {
                    onDislikeClicked()
                }
            }

            2 -> {
                activity.apply {
                    onLikeClicked()
                }
            }

            3 -> {
                activity.apply {
                    onDislikeClicked()
                }
            }

            5 -> {
                activity.apply {
                    binding.overlay.visibility = View.GONE
                    binding.playerView.visibility = View.VISIBLE

                    // With an initialized player on first load, errors from setupPlayerListeners
                    // propagate. Otherwise they are printed and the platform video opens, but only
                    // when postObject is not null; with no post the failure is just swallowed.
                    when {
                        initializedPlayer != null && isFirstLoad -> { setupPlayerListeners() }
                        else -> {
                            try { setupPlayerListeners() }
                            catch (e: Exception) {
                                e.printStackTrace()
                                if (postObject != null)
                                    openPlatformVideo()
                            }
                        }
                    }
                }
            }

            4 -> {
                activity.apply {
                    shareDynamicLink()
                }
            }

            6 -> {
                activity.apply {
                    shareDynamicLink()
                }
            }

            7 -> {
                activity.apply {
                    // Title expansion here follows isSoundOn, which this listener only reads: true
                    // gives unlimited lines, and false gives 3 lines ending in an ellipsis.
                    if (isSoundOn) {
                        binding.title.maxLines = Integer.MAX_VALUE
                        binding.title.ellipsize = null
                    }
                    else {
                        binding.title.maxLines = 3
                        binding.title.ellipsize = TextUtils.TruncateAt.END
                    }
                }
            }

            8 -> {
                activity.apply {
                    // Flipped before the toggle, so a later code 0 click sees the updated
                    // isPlaying.
                    isPlaying = !isPlaying
                    binding.playerView.toggleFullScreen()
                }
            }

            9 -> {

                activity.apply {
                    onFavouriteClicked()
                }
            }

            10 -> {

                activity.apply {
                    onFavouriteClicked()
                }
            }

            else -> {

                activity.apply {
                    onLikeClicked()
                }
            }

        }

    }

    companion object {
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
