/*
 * Routes the callbacks of a YouTube player view to one of fourteen activity classes, chosen by the
 * integer type given at construction, and drives that activity's player fields and views. Each
 * callback switches on type, casts activity to the class for that number, and then reads or writes
 * that activity's members, so the activity object is the state shared across calls. onReady stores
 * the player, loads a video id taken from the activity and starts playback, and onCurrentSecond
 * keeps writing the position back. onStateChange and onVideoLoadedFraction toggle overlays, flags
 * and analytics, and onError switches to a fallback and, for several types, builds a failure
 * report through the activity's view model. Types without a branch go to the base listener, except
 * in onReady and onCurrentSecond, which have no default and ignore them.
 */
package app.home

import app.analytics.AnalyticsLogger
import app.core.AppContext
import livechannel.ChannelObserver
import livechannel.EventObserver
import app.auth.ApiClientFactory
import app.postdetails.callbacks.PostDetailsObserver
import app.postdetails.callbacks.PostDetailsNewObserver
import app.podcast.NetworkStatusLiveData
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import app.elmevo.MovieDataObserver
import app.elmevo.ElmeVoObserver
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.applovin.impl.N0_2
import com.google.android.exoplayer2.T_2
import com.pellenex.freelivetv.movies.models.EmbedVideoPostResponse
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.PlayYoutubeVideoActivity
import com.pellenex.freelivetv.movies.ui.dblivechannnel.DbLiveChannelActivity
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity
import com.pellenex.freelivetv.movies.ui.ott.TrailerFullscreenActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.randompost.RandomPostActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.safedk.android.utils.Logger

// type selects which activity this listener serves
class ActivityPlayerListener(val activity: AppCompatActivity, val type: Int) :
    AbstractYouTubePlayerListener() {
    /**
     * Every branch casts activity to one fixed class, so type and activity must match: 0
     * OttMovieDetailsActivity, 1 OttSeriesDetailsActivity, 2 PlayYoutubeVideoActivity, 3
     * DbLiveChannelActivity, 4 DbMovieActivity, 5 DbPostActivity, 6 YtGameActivity2, 7
     * LiveChannelActivity, 8 TrailerFullscreenActivity, 9 PostDetailsActivity, 10
     * PostDetailsActivityNew, 11 RandomPostActivity, 12 ElmeVoActivity, 13 ElmeVoActivityNew.
     * The news-feed page has its own listener (ActivityPlayerListenerFeedParts). A mismatched pair throws ClassCastException
     * on the first callback that reaches its branch.
     */
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // The ordinals below follow the order of the library's PlayerState enum: 2 ENDED, 3
        // PLAYING, 4 PAUSED, 5 BUFFERING, 6 VIDEO_CUED. Ordinals 0 and 1 match no condition in any
        // branch. Types 2, 3, 4, 5, 7 and 11 have no branch here and only reach the base listener.
        when (type) {
            0 -> {
                // The base listener's handler runs first, before the cast, so it still runs even
                // when the cast that follows throws.
                super.onStateChange(youTubePlayer, state)
                val ottMovieDetailsActivity = activity as OttMovieDetailsActivity

                // Logs name and ordinal together, so a log line such as PAUSED:4 ties each ordinal
                // used below to its state.
                Log.e(ottMovieDetailsActivity.logTag, "ytMovonStateChange: ${state.name}:${state.ordinal}")
                // The outer guard admits only 2 to 6. The inner when sets isPlaying on 5 and
                // clears it on 2, 3 and 4, and it leaves the flag unchanged on 6.
                if (state.ordinal in 2..6) {
                    when (state.ordinal) {
                        5 -> {
                            ottMovieDetailsActivity.isPlaying = true
                        }
                        2, 3, 4 -> {
                            ottMovieDetailsActivity.isPlaying = false
                        }
                    }

                    // isPlaying becomes true only through buffering, so a cue replays the selected
                    // trailer only when buffering was the most recent of states 2 to 5. For
                    // example, buffering (5) followed by cued (6) calls playTrailer, while paused
                    // (4) followed by cued (6) does not.
                    if (state.ordinal == 6 && ottMovieDetailsActivity.isPlaying) {
                        Log.e("onStateChange__", "play")
                        ottMovieDetailsActivity.playTrailer(ottMovieDetailsActivity.selectedTrailerIndex)
                    }
                }
            }
            // Type 1 follows the same flag rule as type 0. It uses isDataLoaded as the flag and
            // logs under the activity's tag member.
            1 -> {
                super.onStateChange(youTubePlayer, state)
                val ottSeriesDetailsActivity = activity as OttSeriesDetailsActivity

                Log.e(ottSeriesDetailsActivity.tag, "ytSeriesonStateChange: ${state.name}:${state.ordinal}")


                // There is no outer 2..6 guard here, but the effect is the same: other ordinals
                // match no arm and leave isDataLoaded as it was.
                when (state.ordinal) {
                    5 -> {
                        ottSeriesDetailsActivity.isDataLoaded = true
                    }
                    2, 3, 4 -> {
                        ottSeriesDetailsActivity.isDataLoaded = false
                    }
                }

                // For example, ordinals 5 then 6 replay the trailer at currentTrailerIndex, while
                // 3 then 6 do nothing because 3 cleared isDataLoaded.
                if (state.ordinal == 6 && ottSeriesDetailsActivity.isDataLoaded) {
                    Log.e("onStateChange__", "play")
                    ottSeriesDetailsActivity.playTrailer(ottSeriesDetailsActivity.currentTrailerIndex)
                }



            }
            // Type 6 has no replay flag. Its state handling only toggles the search layout and
            // reports pauses.
            6 -> {
                super.onStateChange(youTubePlayer, state)
                val ytGameActivity2 = activity as YtGameActivity2

                Log.e(ytGameActivity2.tag, "ytMovonStateChange: ${state.name}:${state.ordinal}")

                // The search layout reappears when the video ends and hides while it plays or is
                // paused. Buffering and cueing leave its visibility unchanged.
                if (state.ordinal == 2) {
                    ytGameActivity2.binding.searchLayout.visibility = View.VISIBLE
                } else if (state.ordinal == 3 || state.ordinal == 4) {
                    ytGameActivity2.binding.searchLayout.visibility = View.GONE
                }

                // Only a pause (ordinal 4) is reported to analytics. Play and end states send
                // nothing.
                if (state.ordinal == 4) {
                    // Reads gameDetails[0], so gameDetails must hold at least one entry by the
                    // time the user pauses, or this throws IndexOutOfBoundsException.
                    val bundle = N0_2.bundleOf("section", "player", "click_type", "Pause")
                    bundle.putString(
                        "section_clicked",
                        ytGameActivity2.gameDetails[0].gameName
                    )
                    // Both game fields are copied into the bundle that N0_2.bundleOf returned,
                    // before it is passed to AnalyticsLogger.
                    bundle.putString("Platform", ytGameActivity2.gameDetails[0].platform)
                    AnalyticsLogger.logEvent("videoPlayer", false, bundle)

                }
            }
            // Type 8 only forwards to the base listener, so its screen gets no state-driven view
            // changes here.
            8 -> {
                super.onStateChange(youTubePlayer, state)
            }
            // Type 9 combines both patterns: a visibility rule like type 6 and a replay flag like
            // types 0 and 1.
            9 -> {
                super.onStateChange(youTubePlayer, state)
                val postDetailsActivity = activity as PostDetailsActivity

                Log.e(postDetailsActivity.logTag, "onStateChange: ${state.name}:${state.ordinal}")

                // The bottom bar shows when the video ends and hides during play or pause. This is
                // the same rule the type 6 search layout follows.
                if (state.ordinal == 2) {
                    postDetailsActivity.binding.bottomBar.visibility = View.VISIBLE
                } else if (state.ordinal == 3 || state.ordinal == 4) {
                    postDetailsActivity.binding.bottomBar.visibility = View.GONE
                }

                // autoScrollEnabled serves here as the replay flag: buffering sets it, and end,
                // play and pause clear it.
                when (state.ordinal) {
                    5 -> {
                        postDetailsActivity.autoScrollEnabled = true
                    }
                    2, 3, 4 -> {
                        postDetailsActivity.autoScrollEnabled = false
                    }
                }

                // Unlike types 0 and 1, this replay calls play() on the activity's youTubePlayer
                // member instead of loading a trailer. For example, ordinals 5 then 6 resume
                // playback, while 4 then 6 do not.
                if (state.ordinal == 6 && postDetailsActivity.autoScrollEnabled) {
                    Log.e("onStateChange__", "play")
                    postDetailsActivity.youTubePlayer.play()
                }


            }
            // Type 10 mirrors type 9 on PostDetailsActivityNew, with isAutoplayEnabled as the
            // flag.
            10 -> {
                super.onStateChange(youTubePlayer, state)
                val postDetailsActivityNew = activity as PostDetailsActivityNew

                Log.e(postDetailsActivityNew.logTag, "onStateChange: ${state.name}:${state.ordinal}")

                // The same end/play/pause rule applies to this activity's bottom bar.
                if (state.ordinal == 2) {
                    postDetailsActivityNew.binding.bottomBar.visibility = View.VISIBLE
                } else if (state.ordinal == 3 || state.ordinal == 4) {
                    postDetailsActivityNew.binding.bottomBar.visibility = View.GONE
                }

                when (state.ordinal) {
                    5 -> {
                        postDetailsActivityNew.isAutoplayEnabled = true
                    }
                    2, 3, 4 -> {
                        postDetailsActivityNew.isAutoplayEnabled = false
                    }
                }

                // For example, 5 then 6 calls play(), while 2 then 6 does nothing because the end
                // state cleared isAutoplayEnabled.
                if (state.ordinal == 6 && postDetailsActivityNew.isAutoplayEnabled) {
                    Log.e("onStateChange__", "play")
                    postDetailsActivityNew.youTubePlayer.play()
                }


            }
            // Type 12 has no replay flag. It hides the header during play or pause and shows it
            // again at the end.
            12 -> {
                super.onStateChange(youTubePlayer, state)
                val elmeVoActivity = activity as ElmeVoActivity

                Log.e(elmeVoActivity.tag, "ytMovonStateChange: ${state.name}:${state.ordinal}")

                if (state.ordinal == 2) {
                    elmeVoActivity.binding.headerLayout.visibility = View.VISIBLE
                } else if (state.ordinal == 3 || state.ordinal == 4) {
                    elmeVoActivity.binding.headerLayout.visibility = View.GONE
                }


                // A pause logs the same event and keys as type 6, with movieTitle and platform in
                // place of the game fields. So there is no list index here that can be out of
                // range.
                if (state.ordinal == 4) {
                    val bundle = N0_2.bundleOf("section", "player", "click_type", "Pause")
                    bundle.putString("section_clicked", elmeVoActivity.movieTitle)
                    bundle.putString("Platform", elmeVoActivity.platform)
                    AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                }
            }

            // Type 13 matches type 12 on ElmeVoActivityNew, logging under its TAG member.
            13 -> {
                super.onStateChange(youTubePlayer, state)

                val elmeVoActivityNew = activity as ElmeVoActivityNew

                Log.e(elmeVoActivityNew.TAG, "ytMovonStateChange: ${state.name}:${state.ordinal}")

                // The header follows the same end versus play/pause rule as in type 12.
                if (state.ordinal == 2) {
                    elmeVoActivityNew.binding.headerLayout.visibility = View.VISIBLE
                } else if (state.ordinal == 3 || state.ordinal == 4) {
                    elmeVoActivityNew.binding.headerLayout.visibility = View.GONE
                }

                // The pause report is identical to type 12's, apart from the activity it reads
                // title and platform from.
                if (state.ordinal == 4) {
                    val bundle = N0_2.bundleOf(
                        "section", "player",
                        "click_type", "Pause"
                    )

                    bundle.putString("section_clicked", elmeVoActivityNew.movieTitle)
                    bundle.putString("Platform", elmeVoActivityNew.platform)

                    AnalyticsLogger.logEvent("videoPlayer", false, bundle)

                }
            }
            else -> {
                // Covers types 2, 3, 4, 5, 7 and 11, and any value outside 0 to 13.
                super.onStateChange(youTubePlayer, state)
            }
        }
    }

    /**
     * This callback fires again each time more of the video is buffered, so each branch reapplies
     * its view changes on every update. Most of them hide a placeholder and show the player view,
     * repeating parts of what onReady did. The loadedFraction value itself is ignored by every
     * typed branch; only the else branch passes it on.
     */
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
        // Types 0 and 1 only log here, so their views are switched solely in onReady.
        when (type) {
            0 -> {
                val ottMovieDetailsActivity = activity as OttMovieDetailsActivity
                Log.e(ottMovieDetailsActivity.logTag, "onVideoLoadedFraction:")

            }
            1 -> {
                val ottSeriesDetailsActivity = activity as OttSeriesDetailsActivity
                Log.e(ottSeriesDetailsActivity.tag, "onVideoLoadedFraction:")


            }
            // For type 2, each fraction update calls play() and enterFullScreen() again. Playback
            // and full screen therefore start as soon as loading reports progress, and both calls
            // repeat on each later update. The cast of playerView to YouTubePlayerView throws if
            // the binding holds any other view type.
            2 -> {
                val playYoutubeVideo = activity as PlayYoutubeVideoActivity
                // Type 2's onReady does not call play(), so this is where its playback is started.
                youTubePlayer.play()
                (playYoutubeVideo.binding.playerView as YouTubePlayerView).enterFullScreen()
            }
            // Types 3 and 7 swap the image overlay for the player container, as their onReady
            // branches do.
            3 -> {
                val dbChannelActivity = activity as DbLiveChannelActivity
                Log.e(dbChannelActivity.logTag, "onVideoLoadedFraction:")
                // The overlay must go before the container is shown, or both stay visible
                // together.
                dbChannelActivity.binding.ivImageOverlay.visibility = View.GONE
                dbChannelActivity.binding.youtubePlayerViewContainer.visibility = View.VISIBLE
            }
            // Type 4 swaps the image overlay for the player view itself, not for a container.
            4 -> {
                val dbMovieActivity = activity as DbMovieActivity
                Log.e(dbMovieActivity.TAG, "onVideoLoadedFraction:")
                dbMovieActivity.binding.ivImageOverlay.visibility = View.GONE
                dbMovieActivity.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            // Type 5 hides separatorViewParent instead of an image overlay before showing the
            // player.
            5 -> {
                val dbPostActivity = activity as DbPostActivity
                Log.e(dbPostActivity.TAG, "onVideoLoadedFraction:")
                dbPostActivity.binding.separatorViewParent.visibility = View.GONE
                dbPostActivity.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            // Type 6 hides its progress bar and reveals the player once loading progresses.
            6 -> {
                val ytGameActivity2 = activity as YtGameActivity2
                Log.e(ytGameActivity2.tag, "onVideoLoadedFraction:")
                ytGameActivity2.binding.progressBar.visibility = View.GONE
                ytGameActivity2.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            // Same overlay-to-container swap as type 3, on LiveChannelActivity.
            7 -> {
                val liveChannelActivity = activity as LiveChannelActivity
                Log.e(liveChannelActivity.TAG, "onVideoLoadedFraction:")
                liveChannelActivity.binding.ivImageOverlay.visibility = View.GONE
                liveChannelActivity.binding.youtubePlayerViewContainer.visibility = View.VISIBLE
            }
            // Type 8 toggles the same two binding views as its onReady branch. The casts throw if
            // the binding holds other view types.
            8 -> {
                val trailerFullscreenActivity = activity as TrailerFullscreenActivity
                Log.e(trailerFullscreenActivity.logTag, "onVideoLoadedFraction:")
                (trailerFullscreenActivity.binding.d as RelativeLayout).visibility = View.GONE
                (trailerFullscreenActivity.binding.g as YouTubePlayerView).visibility = View.VISIBLE
            }
            // Types 9 and 10 replace the loading layout with the player view.
            9 -> {
                val postDetailsActivity = activity as PostDetailsActivity
                Log.e(postDetailsActivity.logTag, "onVideoLoadedFraction:")
                postDetailsActivity.binding.loadingLayout.visibility = View.GONE
                postDetailsActivity.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            10 -> {
                val postDetailsActivityNew = activity as PostDetailsActivityNew
                Log.e(postDetailsActivityNew.logTag, "onVideoLoadedFraction:")
                postDetailsActivityNew.binding.loadingLayout.visibility = View.GONE
                postDetailsActivityNew.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            // Type 11 handles four views here, more than any other type.
            11 -> {
                val randomPostActivity = activity as RandomPostActivity
                Log.e(randomPostActivity.tag, "onVideoLoadedFraction:")
                // Unlike the other types, type 11 makes progressBarContainer visible here while
                // hiding its separate loading view.
                randomPostActivity.binding.progressBarContainer.visibility = View.VISIBLE
                randomPostActivity.binding.loading.visibility = View.GONE
                randomPostActivity.binding.separatorViewParent.visibility = View.GONE
                randomPostActivity.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            // Types 12 and 13 hide overlayLayout and show the binding view named youtubePlayer.
            12 -> {
                val elmeVoActivity = activity as ElmeVoActivity
                Log.e(elmeVoActivity.tag, "onVideoLoadedFraction:")
                elmeVoActivity.binding.overlayLayout.visibility = View.GONE
                elmeVoActivity.binding.youtubePlayer.visibility = View.VISIBLE
            }
            13 -> {
                val elmeVoActivityNew = activity as ElmeVoActivityNew
                Log.e(elmeVoActivityNew.TAG, "onVideoLoadedFraction:")
                elmeVoActivityNew.binding.overlayLayout.visibility = View.GONE
                elmeVoActivityNew.binding.youtubePlayer.visibility = View.VISIBLE
            }
            else -> {
                // Only values outside 0 to 13 reach the base listener here.
                super.onVideoLoadedFraction(youTubePlayer, loadedFraction)
            }
        }

    }

    /**
     * The player can only be driven once this callback arrives. Each branch therefore hands the
     * given player to its activity (all but types 2 and 8 store it), loads a video id from
     * activity data, and swaps a placeholder for the player view.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {
        // This when has no else branch. A type outside 0 to 13 leaves the player idle, and the
        // base onReady is not called.
        when (type) {
            0 -> {
                val ottMovieDetailsActivity = activity as OttMovieDetailsActivity
                Log.e(ottMovieDetailsActivity.logTag, "onReady:")


                // mYoutubePlayer is assigned before the loadVideo call below, so that call goes to
                // the same player passed in.
                ottMovieDetailsActivity.mYoutubePlayer = youTubePlayer
                // The movie screen shows its action button once the player is ready. The series
                // branch hides it instead.
                ottMovieDetailsActivity.binding.actionButton.visibility = View.VISIBLE


                ottMovieDetailsActivity.clearHandlerCallbacks()
                ottMovieDetailsActivity.binding.layoutVideoOverlay.visibility = View.VISIBLE
                ottMovieDetailsActivity.binding.ivImageOverlay.visibility = View.VISIBLE

                // YouTube embed
                onVideoId(youTubePlayer, ottMovieDetailsActivity.trailerExternalId)
                Log.d(
                    "XYZ_YT_UrlReady: ",
                    ottMovieDetailsActivity.trailerExternalId
                )
                // onVideoId above is this listener's own callback, which this class does not
                // override, so it runs the base listener's version. The actual load is this
                // loadVideo call, which starts at 0 seconds even though onCurrentSecond keeps
                // startSeconds updated for type 0.
                ottMovieDetailsActivity.mYoutubePlayer.loadVideo(
                    ottMovieDetailsActivity.trailerExternalId,
                    0f
                )
                youTubePlayer.play()
                // The progress bar is hidden only after load and play have been requested.
                ottMovieDetailsActivity.binding.progressBar.visibility = View.GONE
                ottMovieDetailsActivity.binding.youtubePlayerViewContainer.visibility =
                    View.VISIBLE


            }
            // Type 1 follows the type 0 sequence step for step, with the same id field and a
            // 0-second start.
            1 -> {
                val ottSeriesDetailsActivity = activity as OttSeriesDetailsActivity
                Log.e(ottSeriesDetailsActivity.tag, "onReady:")


                ottSeriesDetailsActivity.mYoutubePlayer = youTubePlayer
                // The series screen hides the action button, which is the opposite of type 0.
                ottSeriesDetailsActivity.binding.actionButton.visibility = View.GONE


                ottSeriesDetailsActivity.clearHandlerCallbacks()
                ottSeriesDetailsActivity.binding.layoutVideoOverlay.visibility = View.VISIBLE
                ottSeriesDetailsActivity.binding.ivImageOverlay.visibility = View.VISIBLE

                // YouTube embed
                onVideoId(youTubePlayer, ottSeriesDetailsActivity.trailerExternalId)
                Log.d("XYZ_YT_UrlReady: ", ottSeriesDetailsActivity.trailerExternalId)
                ottSeriesDetailsActivity.mYoutubePlayer.loadVideo(ottSeriesDetailsActivity.trailerExternalId, 0f)
                youTubePlayer.play()
                ottSeriesDetailsActivity.binding.progressBar.visibility = View.GONE
                ottSeriesDetailsActivity.binding.youtubePlayerViewContainer.visibility =
                    View.VISIBLE


            }
            // Type 2 neither stores the player nor hides any view here.
            2 -> {
                val playYoutubeVideo = activity as PlayYoutubeVideoActivity
                // Type 2 resumes from startSeconds, which onCurrentSecond keeps updated during
                // play. For example, a player recreated on the same activity after reaching 73.5 s
                // loads at 73.5.
                youTubePlayer.loadVideo(playYoutubeVideo.post.postContent.shortcode,playYoutubeVideo.startSeconds)
            }
            // Type 3 loads the live channel's shortcode directly as the video id, from the start.
            3 -> {
                val dbChannelActivity = activity as DbLiveChannelActivity
                Log.e(dbChannelActivity.logTag, "onReady:")

                // The player is stored before loading, so the activity holds a reference even if
                // the calls below throw.
                dbChannelActivity.player = youTubePlayer
                youTubePlayer.loadVideo(dbChannelActivity.getLiveChannel().post_content.shortcode,0f)
                youTubePlayer.play()
                dbChannelActivity.binding.ivImageOverlay.visibility = View.GONE
                dbChannelActivity.binding.youtubePlayerViewContainer.visibility = View.VISIBLE
            }
            // Type 4 also shows the share button once the player is ready.
            4 -> {
                val dbMovieActivity = activity as DbMovieActivity
                Log.e(dbMovieActivity.TAG, "onReady:")

                dbMovieActivity.player = youTubePlayer
                dbMovieActivity.binding.shareButton.visibility = View.VISIBLE

                // removeCallbacksAndMessages(null) drops every pending runnable and message on
                // mHandler, so nothing queued there before readiness runs afterwards.
                dbMovieActivity.mHandler.removeCallbacksAndMessages(null)

                // YouTube embed
                youTubePlayer.loadVideo(
                    dbMovieActivity.extractVideoId(dbMovieActivity.movie.movie_url),
                    0f
                )

                // Type 4 loads the id that extractVideoId derives from movie_url. Types 5, 9 and
                // 10 instead pass a stored shortcode as it is.
                youTubePlayer.play()

                dbMovieActivity.binding.ivImageOverlay.visibility = View.GONE
                dbMovieActivity.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            // Type 5 uses the same sequence as type 4, keyed by the post's shortcode.
            5 -> {
                val dbPostActivity = activity as DbPostActivity
                Log.e(dbPostActivity.TAG, "onReady:")

                dbPostActivity.player = youTubePlayer
                dbPostActivity.binding.shareIcon.visibility = View.VISIBLE

                dbPostActivity.mHandler.removeCallbacksAndMessages(null)

                // YouTube embed
                youTubePlayer.loadVideo(
                    dbPostActivity.post.postContent.shortcode,
                    0f
                )

                youTubePlayer.play()

                dbPostActivity.binding.separatorViewParent.visibility = View.GONE
                dbPostActivity.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            // Type 6 derives its id from customTabUrl through the static extractVideoId.
            6 -> {
                val ytGameActivity2 = activity as YtGameActivity2
                Log.e(ytGameActivity2.tag, "onReady:")

                ytGameActivity2.player = youTubePlayer
                ytGameActivity2.binding.shareIcon.visibility = View.VISIBLE


                // clearHandlerCallbacks runs before loading, in the place where types 4, 5, 7, 9
                // and 10 clear mHandler directly.
                ytGameActivity2.clearHandlerCallbacks()

                // YouTube embed
                onVideoId(youTubePlayer, YtGameActivity2.extractVideoId(ytGameActivity2.customTabUrl))
                // The id is derived a second time here, and the load goes through
                // getYouTubePlayer() instead of the youTubePlayer parameter. The play() call below
                // still uses the parameter.
                ytGameActivity2.getYouTubePlayer().loadVideo(
                    YtGameActivity2.extractVideoId(
                        ytGameActivity2.customTabUrl
                    ), 0f
                )
                youTubePlayer.play()
                ytGameActivity2.binding.progressBar.visibility = View.GONE
                ytGameActivity2.binding.youtubePlayerView.visibility =
                    View.VISIBLE


            }
            // Type 7 follows the same steps as type 3, plus the share icon and handler clearing.
            7 -> {
                val liveChannelActivity = activity as LiveChannelActivity
                Log.e(liveChannelActivity.TAG, "onReady:")

                liveChannelActivity.player = youTubePlayer
                liveChannelActivity.binding.shareIcon.visibility = View.VISIBLE

                liveChannelActivity.mHandler.removeCallbacksAndMessages(null)

                youTubePlayer.loadVideo(liveChannelActivity.getLiveChannel().post_content.shortcode, 0f)
                youTubePlayer.play()

                liveChannelActivity.binding.ivImageOverlay.visibility = View.GONE
                liveChannelActivity.binding.youtubePlayerViewContainer.visibility = View.VISIBLE
            }
            // Type 8 does not store the player on its activity.
            8 -> {
                val trailerFullscreenActivity = activity as TrailerFullscreenActivity
                Log.e(trailerFullscreenActivity.logTag, "onReady:")


                (trailerFullscreenActivity.binding.c as ImageView).visibility = View.VISIBLE


                Log.d("XYZ_YT_22: ", trailerFullscreenActivity.currentTrailerId)
                // Apart from type 2, this is the only load with a nonzero start offset.
                // currentTime is never written by this class, because onCurrentSecond ignores type
                // 8.
                youTubePlayer.loadVideo(
                    trailerFullscreenActivity.currentTrailerId,
                    trailerFullscreenActivity.currentTime
                )
                youTubePlayer.play()
                (trailerFullscreenActivity.binding.d as RelativeLayout).visibility = View.GONE
                (trailerFullscreenActivity.binding.g as YouTubePlayerView).visibility =
                    View.VISIBLE

            }
            // Types 9 and 10 follow the type 5 sequence, with lottieArrow instead of a share
            // control.
            9 -> {
                val postDetailsActivity = activity as PostDetailsActivity
                Log.e(postDetailsActivity.logTag, "onReady:")

                postDetailsActivity.player = youTubePlayer
                postDetailsActivity.binding.lottieArrow.visibility = View.VISIBLE


                // Clearing happens before the load, so queued work on mHandler cannot act on the
                // newly ready player.
                postDetailsActivity.mHandler.removeCallbacksAndMessages(null)


                // YouTube embed
                youTubePlayer.loadVideo(
                    postDetailsActivity.post.postContent.shortcode,
                    0f
                )


                youTubePlayer.play()

                postDetailsActivity.binding.loadingLayout.visibility = View.GONE
                postDetailsActivity.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            // Type 10 mirrors type 9 on PostDetailsActivityNew.
            10 -> {
                val postDetailsActivityNew = activity as PostDetailsActivityNew
                Log.e(postDetailsActivityNew.logTag, "onReady:")

                postDetailsActivityNew.player = youTubePlayer
                postDetailsActivityNew.binding.lottieArrow.visibility = View.VISIBLE


                postDetailsActivityNew.mHandler.removeCallbacksAndMessages(null)


                // YouTube embed
                youTubePlayer.loadVideo(
                    postDetailsActivityNew.post.postContent.shortcode,
                    0f
                )


                youTubePlayer.play()

                postDetailsActivityNew.binding.loadingLayout.visibility = View.GONE
                postDetailsActivityNew.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            // Type 11 loads videoId as stored and does no handler clearing.
            11 -> {
                val randomPostActivity = activity as RandomPostActivity
                Log.e(randomPostActivity.tag,"onReady:")

                randomPostActivity.player = youTubePlayer

                // Starts at 0 seconds even though onCurrentSecond records playbackPosition for
                // this type.
                youTubePlayer.loadVideo(randomPostActivity.videoId, 0f)
                youTubePlayer.play()

                randomPostActivity.binding.separatorViewParent.visibility = View.GONE
                randomPostActivity.binding.youtubePlayerView.visibility = View.VISIBLE

            }
            // Type 12 parses movieUrl with the static extractYoutubeId.
            12 -> {
                val elmeVoActivity = activity as ElmeVoActivity
                Log.e(elmeVoActivity.tag, "onReady:")

                elmeVoActivity.player = youTubePlayer
                elmeVoActivity.binding.arrowImage.visibility = View.VISIBLE
                // Runs before loading, as it does in type 6.
                elmeVoActivity.clearHandlerCallbacks()

                // YouTube embed
                onVideoId(youTubePlayer, ElmeVoActivity.extractYoutubeId(elmeVoActivity.movieUrl))
                Log.d("XYZ_YT_UrlReady: ", elmeVoActivity.movieUrl)
                Log.d(
                    "XYZ_YT_22: ",
                    ElmeVoActivity.extractYoutubeId(elmeVoActivity.movieUrl)
                )
                // extractYoutubeId is called three times on the same movieUrl: for onVideoId, for
                // the log and for this load. The load goes through getYouTubePlayer().
                elmeVoActivity.getYouTubePlayer().loadVideo(
                    ElmeVoActivity.extractYoutubeId(
                        elmeVoActivity.movieUrl
                    ), 0f
                )
                youTubePlayer.play()
                elmeVoActivity.binding.overlayLayout.visibility = View.GONE
                elmeVoActivity.binding.youtubePlayer.visibility = View.VISIBLE


            }
            // Type 13 uses an instance extractYoutubeId rather than a static one.
            13 -> {
                val elmeVoActivityNew = activity as ElmeVoActivityNew
                Log.e(elmeVoActivityNew.TAG, "onReady:")

                elmeVoActivityNew.player = youTubePlayer
                elmeVoActivityNew.binding.arrowImage.visibility = View.VISIBLE
                elmeVoActivityNew.clearHandlerCallbacks()

                // YouTube embed
                onVideoId(youTubePlayer, elmeVoActivityNew.extractYoutubeId(elmeVoActivityNew.movieUrl))
                Log.d("XYZ_YT_UrlReady: ", elmeVoActivityNew.movieUrl)
                Log.d(
                    "XYZ_YT_22: ",
                    elmeVoActivityNew.extractYoutubeId(elmeVoActivityNew.movieUrl)
                )
                // Both the load and the play() call below go through getYouTubePlayer(). The
                // youTubePlayer parameter is used here only for storing the player and for
                // onVideoId.
                elmeVoActivityNew.getYouTubePlayer().loadVideo(
                    elmeVoActivityNew.extractYoutubeId(
                        elmeVoActivityNew.movieUrl
                    ), 0f
                )
                elmeVoActivityNew.getYouTubePlayer().play()
                elmeVoActivityNew.binding.overlayLayout.visibility = View.GONE
                elmeVoActivityNew.binding.youtubePlayer.visibility = View.VISIBLE


            }
        }


    }

    /**
     * No player screen of the app records a duration (the news-feed page does, in
     * ActivityPlayerListenerFeedParts); every type goes to super.
     */
    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        // With only an else branch, this when amounts to a plain forwarding call for any type.
        when (type) {
            else -> {
                super.onVideoDuration(youTubePlayer, duration)
            }
        }
    }

    /**
     * Called repeatedly during playback. Each branch copies the current second into a field of its
     * activity, and the field name varies by class: startSeconds, playbackPosition,
     * lastPositionSec, lastPlaybackSeconds or timeWatched.
     */
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, currentSecond: Float) {
        // This when has no else branch, so a type outside 0 to 13 is dropped and the base handler
        // is not called.
        when (type) {
            0 -> {
                val ottMovieDetailsActivity = activity as OttMovieDetailsActivity
                // Type 0 records startSeconds here, but its onReady loads at 0 seconds, so this
                // class never reads the value back.
                ottMovieDetailsActivity.startSeconds = currentSecond
            }
            1 -> {
                // position is not tracked here
            }
            2 -> {
                val playYoutubeVideo = activity as PlayYoutubeVideoActivity
                // This is the value that type 2's onReady passes to loadVideo, which makes
                // resuming work.
                playYoutubeVideo.startSeconds = currentSecond
            }
            3 -> {
                val dbChannelActivity = activity as DbLiveChannelActivity
                dbChannelActivity.playbackPosition = currentSecond
            }
            4 -> {
                val dbMovieActivity = activity as DbMovieActivity
                dbMovieActivity.lastPositionSec = currentSecond
            }
            5 -> {
                val dbPostActivity = activity as DbPostActivity
                dbPostActivity.startSeconds = currentSecond
            }
            6 -> {
                val ytGameActivity2 = activity as YtGameActivity2
                ytGameActivity2.timeWatched = currentSecond
            }
            7 -> {
                val liveChannelActivity = activity as LiveChannelActivity
                liveChannelActivity.playbackPosition = currentSecond
            }
            8 -> {
                // position is not tracked here
            }
            9 -> {
                val postDetailsActivity = activity as PostDetailsActivity
                postDetailsActivity.lastPlaybackSeconds = currentSecond
            }
            10 -> {
                val postDetailsActivityNew = activity as PostDetailsActivityNew
                postDetailsActivityNew.startSeconds = currentSecond
            }
            11 -> {
                val randomPostActivity = activity as RandomPostActivity
                randomPostActivity.playbackPosition = currentSecond
            }
            12 -> {
                val elmeVoActivity = activity as ElmeVoActivity
                elmeVoActivity.playbackPosition = currentSecond
            }
            13 -> {
                val elmeVoActivityNew = activity as ElmeVoActivityNew
                elmeVoActivityNew.playbackPosition = currentSecond
            }
        }
    }

    /**
     * Each branch calls super first and then picks a fallback. Types 0, 1, 4, 5, 7, 9 and 10 call
     * an activity method, type 3 launches a Chrome custom tab itself, and types 6, 8, 12 and 13
     * make an error view visible. Types 7, 9, 10, 12 and 13 also build an EmbedVideoPostResponse.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        // The error value is used only in the logs of types 3 and 7. The chosen fallback is the
        // same for every error kind.
        when (type) {
            0 -> {
                super.onError(youTubePlayer, error)
                val ottMovieDetailsActivity = activity as OttMovieDetailsActivity
                ottMovieDetailsActivity.openTrailerInChrome()
            }
            1 -> {
                super.onError(youTubePlayer, error)
                val ottSeriesDetailsActivity = activity as OttSeriesDetailsActivity
                ottSeriesDetailsActivity.openInChromeTab()
            }
            3 -> {
                super.onError(youTubePlayer, error)
                val dbChannelActivity = activity as DbLiveChannelActivity

                Log.e(dbChannelActivity.logTag, "onError: ${error.name}")
                // The tab has a fixed toolbar color, shows the page title, and uses fade_in and
                // fade_out for both its start and exit animations.
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(ContextCompat.getColor(dbChannelActivity, 2131099785))
                builder.setShowTitle(true)
                builder.setStartAnimations(dbChannelActivity, android.R.anim.fade_in, android.R.anim.fade_out)
                builder.setExitAnimations(dbChannelActivity, android.R.anim.fade_in, android.R.anim.fade_out)

                val intent = builder.build()
                // The link comes from the same live-channel data that onReady used for the
                // shortcode.
                val platformVideoLink = dbChannelActivity.getLiveChannel().post_content.platform_videoLink
                // handleVideoLink runs before the launch and outside the try block, so it runs
                // even if the launch below fails. An exception thrown from it is not caught.
                dbChannelActivity.handler.handleVideoLink(dbChannelActivity, platformVideoLink)
                // setPackage ties the intent to Chrome. Any exception from this block is caught
                // and dropped, so a failed launch leaves the screen unchanged with nothing shown.
                try {
                    intent.intent.setPackage("com.android.chrome")
                    // Goes through the companion wrapper, which skips the launch when the Uri it
                    // receives is null.
                    safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(
                        intent,
                        dbChannelActivity,
                        Uri.parse(
                            dbChannelActivity.getLiveChannel().post_content.platform_videoLink
                        )
                    )
                } catch (e: Exception) {
                }
            }
            // Types 4 and 5 each delegate the whole fallback to a single activity method.
            4 -> {
                super.onError(youTubePlayer, error)
                val dbMovieActivity = activity as DbMovieActivity
                dbMovieActivity.openChromeTab()
            }
            5 -> {
                super.onError(youTubePlayer, error)
                val dbPostActivity = activity as DbPostActivity
                dbPostActivity.openInChromeTab()
            }
            // Type 6 clears its handler callbacks before showing the error layout, as its onReady
            // did before loading.
            6 -> {
                super.onError(youTubePlayer, error)
                val ytGameActivity2 = activity as YtGameActivity2
                ytGameActivity2.clearHandlerCallbacks()
                ((ytGameActivity2.binding.errorLayout as T_2).b as FrameLayout).visibility = View.VISIBLE

            }
            // Type 7 both opens a tab and builds a failure report.
            7 -> {
                super.onError(youTubePlayer, error)
                val liveChannelActivity = activity as LiveChannelActivity
                Log.e(liveChannelActivity.TAG,"onError: ${error.name}")

                // launchCustomTab runs before the report is built, which is the reverse of type 9.
                liveChannelActivity.launchCustomTab()

                // Posting Embed Video failures
                val keyId = "youtube_" + liveChannelActivity.getLiveChannel().key_id
                // Both preferences and the returned string are asserted with !!, so a null
                // preferences object throws here. A missing USER_ID falls back to the default
                // passed here rather than throwing.
                val userId = liveChannelActivity.getSharedPrefUtil().preferences!!.getString("USER_ID", "")!!
                // Constructor order: three fixed strings, then keyId, the string "live_channels"
                // and userId. For example, a key_id of 42 gives keyId "youtube_42".
                val response = EmbedVideoPostResponse(
                    "1.1.9",
                    "android",
                    "movies.old.watched.free",
                    keyId,
                    "live_channels",
                    userId
                )
                // The view model is taken from the activity, so the request is stored on that
                // activity's own view model.
                val liveChannelsViewModel = liveChannelActivity.liveChannelsViewModel
                Log.d("ABC_V_postRecom ", "v2/postEmbedVideoFailure")
                // The shared AppContext.apiService is replaced with a new client before the
                // request LiveData is built. Every later reader of that field gets the new
                // instance, and each error creates another one.
                AppContext.apiService = ApiClientFactory.create()
                // The report is wrapped in a NetworkStatusLiveData together with the view model
                // and stored on it. The trailing 7 is the same in all five reporting branches.
                liveChannelsViewModel.embedVideoRequest = NetworkStatusLiveData(response, liveChannelsViewModel, 7)

                // Both observers are bound to the activity's lifecycle. Each call passes a new
                // observer instance, so every further error on the same activity adds another pair
                // instead of replacing the first.
                liveChannelActivity.liveChannelsViewModel.postEmbedVideoApiResponse.observe(
                    liveChannelActivity,
                    ChannelObserver(liveChannelActivity, 3)
                )

                liveChannelActivity.liveChannelsViewModel.embedVideoResponse.observe(
                    liveChannelActivity,
                    EventObserver(0)
                )
            }
            // Type 8 only makes an error view visible and builds no report.
            8 -> {
                super.onError(youTubePlayer, error)
                val trailerFullscreenActivity = activity as TrailerFullscreenActivity
                ((trailerFullscreenActivity.binding.f as T_2).c as LinearLayout).visibility =
                    View.VISIBLE
            }
            // Type 9 keys the report by postId and uses "posts" where type 7 has "live_channels".
            9 -> {
                super.onError(youTubePlayer, error)
                val postDetailsActivity = activity as PostDetailsActivity

                // Posting Embed Video failures
                val keyId = "youtube_" + postDetailsActivity.postId
                // Same !! assertions as type 7: only a null preferences object throws.
                val userId = postDetailsActivity.getSharedPrefUtil().preferences!!.getString("USER_ID", "")!!
                val response = EmbedVideoPostResponse(
                    "1.1.9",
                    "android",
                    "movies.old.watched.free",
                    keyId,
                    "posts",
                    userId
                )
                val postDetailsViewModel = postDetailsActivity.postDetailsViewModel
                Log.d("ABC_V_postRecom ", "v2/postEmbedVideoFailure")
                AppContext.apiService = ApiClientFactory.create()
                // The report is stored on the view model before any observer is registered, as in
                // type 7.
                postDetailsViewModel.embedVideoRequest = NetworkStatusLiveData(response, postDetailsViewModel, 7)

                postDetailsActivity.postDetailsViewModel.postEmbedVideoApiResponse.observe(
                    postDetailsActivity,
                    PostDetailsObserver(postDetailsActivity, 7)
                )

                postDetailsActivity.postDetailsViewModel.embedVideoData.observe(
                    postDetailsActivity,
                    EventObserver(6)
                )

                // The fallback runs last, after the report is stored and both observers are
                // registered.
                postDetailsActivity.openInCustomTab()
            }
            // Type 10 mirrors type 9, using PostDetailsNewObserver and EventObserver(8).
            10 -> {
                super.onError(youTubePlayer, error)
                val postDetailsActivityNew = activity as PostDetailsActivityNew

                // Posting Embed Video failures
                val keyId = "youtube_" + postDetailsActivityNew.postId
                val userId = postDetailsActivityNew.getSharedPrefUtil().preferences!!.getString("USER_ID", "")!!
                val response = EmbedVideoPostResponse(
                    "1.1.9",
                    "android",
                    "movies.old.watched.free",
                    keyId,
                    "posts",
                    userId
                )
                val postDetailsViewModel = postDetailsActivityNew.postDetailsViewModel
                Log.d("ABC_V_postRecom ", "v2/postEmbedVideoFailure")
                AppContext.apiService = ApiClientFactory.create()
                postDetailsViewModel.embedVideoRequest = NetworkStatusLiveData(response, postDetailsViewModel, 7)

                postDetailsActivityNew.postDetailsViewModel.postEmbedVideoApiResponse.observe(
                    postDetailsActivityNew,
                    PostDetailsNewObserver(postDetailsActivityNew, 9)
                )

                postDetailsActivityNew.postDetailsViewModel.embedVideoData.observe(
                    postDetailsActivityNew,
                    EventObserver(8)
                )

                // openPlatformVideo takes the place of type 9's openInCustomTab and likewise runs
                // last.
                postDetailsActivityNew.openPlatformVideo()
            }
            // Type 12 shows an error layout instead of opening anything, and then builds a report
            // with "movies".
            12 -> {
                super.onError(youTubePlayer, error)
                val elmeVoActivity = activity as ElmeVoActivity
                elmeVoActivity.clearHandlerCallbacks()

                (elmeVoActivity.binding.errorLayout.b as FrameLayout).visibility = View.VISIBLE

                // Posting Embed Video failures
                val keyId = "youtube_" + ElmeVoActivity.extractYoutubeId(elmeVoActivity.movieUrl)
                // Same !! assertions as the other reporting branches.
                val userId = elmeVoActivity.getSharedPrefUtil().preferences!!.getString("USER_ID", "")!!
                // keyId is the video id taken from movieUrl, with the "youtube_" prefix the other branches add.
                val response = EmbedVideoPostResponse(
                    "1.1.9",
                    "android",
                    "movies.old.watched.free",
                    keyId,
                    "movies",
                    userId
                )
                val movieDetailsViewModel = elmeVoActivity.movieDetailsViewModel
                Log.d("ABC_V_postRecom ", "v2/postEmbedVideoFailure")
                AppContext.apiService = ApiClientFactory.create()
                // The report is stored on the activity's movieDetailsViewModel, after the API
                // service has been replaced.
                movieDetailsViewModel.embedVideoRequest = NetworkStatusLiveData(response, movieDetailsViewModel, 7)

                // The second observer below goes on createUserResponse rather than on an
                // embed-video field, and type 13 does the same.
                elmeVoActivity.movieDetailsViewModel.postEmbedVideoApiResponse.observe(
                    elmeVoActivity,
                    MovieDataObserver(elmeVoActivity, 8)
                )

                elmeVoActivity.movieDetailsViewModel.createUserResponse.observe(
                    elmeVoActivity,
                    EventObserver(19)
                )
            }
            // Type 13 matches type 12 apart from the error view and the source of keyId.
            13 -> {
                super.onError(youTubePlayer, error)
                val elmeVoActivityNew = activity as ElmeVoActivityNew
                elmeVoActivityNew.clearHandlerCallbacks()
                // The safe call makes this step a no-op when errorView is null. The report below
                // is still built.
                elmeVoActivityNew.errorView?.visibility = View.VISIBLE

                // Posting Embed Video failures
                val keyId = "youtube_" + elmeVoActivityNew.videoId
                // This report is keyed by the stored videoId, not by parsing movieUrl again as
                // type 12 does.
                val userId = elmeVoActivityNew.getSharedPrefUtil().preferences!!.getString("USER_ID", "")!!
                val response = EmbedVideoPostResponse(
                    "1.1.9",
                    "android",
                    "movies.old.watched.free",
                    keyId,
                    "movies",
                    userId
                )
                val movieDetailsViewModel = elmeVoActivityNew.movieDetailsViewModel
                Log.d("ABC_V_postRecom ", "v2/postEmbedVideoFailure")
                AppContext.apiService = ApiClientFactory.create()
                movieDetailsViewModel.embedVideoRequest = NetworkStatusLiveData(response, movieDetailsViewModel, 7)

                elmeVoActivityNew.movieDetailsViewModel.postEmbedVideoApiResponse.observe(
                    elmeVoActivityNew,
                    ElmeVoObserver(elmeVoActivityNew, 9)
                )

                elmeVoActivityNew.movieDetailsViewModel.createUserResponse.observe(
                    elmeVoActivityNew,
                    EventObserver(22)
                )
            }
            else -> {
                // Types 2 and 11, and any value outside 0 to 13, reach only the base handler.
                super.onError(youTubePlayer, error)
            }

        }
    }

    companion object {
        /**
         * Logs the signature of the wrapped call, then delegates to CustomTabsIntent.launchUrl
         * with the given context and uri.
         */
        @JvmStatic
        fun safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(
            customTabsIntent: CustomTabsIntent,
            context: Context,
            uri: Uri?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            // A null uri ends the call quietly: nothing is launched and no exception is thrown.
            if (uri == null) return
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
