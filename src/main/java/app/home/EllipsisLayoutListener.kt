/*
 * Decides, after a layout pass, whether a screen's text view has text cut off on its last line,
 * and updates a companion text view to offer expanding or collapsing it. One listener serves
 * twelve activity classes, picked by screenType 0 to 11, and reads and writes each activity's
 * binding views and public fields directly. Each branch stores the ellipsis result in a boolean
 * field on the activity and then sets the companion view's visibility, its label, or both. Five
 * branches also read a one-shot flag on the activity and clear it at the end of the branch, so the
 * first pass after the flag is set changes visibility and later passes change only the label.
 */
package app.home

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.dblivechannnel.DbLiveChannelActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew

/**
 * Layout listener shared by several screens: it checks whether a text's last line
 * is ellipsized and updates the "View more" / "Show less" control (the feed SDK's
 * WebActivity has its own, EllipsisLayoutListenerFeedParts).
 */
class EllipsisLayoutListener(
    val activity: AppCompatActivity,
    val screenType: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Android calls this on every global layout pass of the tree it is registered with, not just
     * once, so each branch must give the same result when run again. A screenType outside 0 to 11
     * matches no branch, and the call does nothing.
     */
    override fun onGlobalLayout() {
        // Each value pairs with exactly one activity class, and the cast in the branch throws
        // ClassCastException if activity is any other class.
        when (screenType) {
            0 -> {
                val movieActivity = activity as OttMovieDetailsActivity
                // layout is null until the TextView has been measured, so the null branch only
                // logs and leaves the flag and the control untouched.
                val layout = movieActivity.binding.descriptionText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    // With zero lines there is no last line to index, so the flag keeps its
                    // previous value. Example: text that needs five lines, shown with a three-line
                    // limit and end ellipsis, gives lineCount 3 and getEllipsisCount(2) above 0,
                    // so the flag becomes true. With the limit lifted, the last line shows in
                    // full, the count is 0 and the flag becomes false.
                    if (lines > 0) {
                        movieActivity.autoPlay =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    // When text is cut, the control is made visible and offers show_more. When it
                    // is not, only the label changes to show_less, and the visibility is left as
                    // an earlier pass or the layout set it.
                    if (movieActivity.autoPlay) {
                        movieActivity.binding.showMoreText.visibility = View.VISIBLE
                        movieActivity.binding.showMoreText
                            .text = movieActivity.getString(R.string.show_more)
                    } else {
                        movieActivity.binding.showMoreText
                            .text = movieActivity.getString(R.string.show_less)
                    }
                } else {
                    // Nothing is retried here; the next layout pass simply runs the check again.
                    Log.e(movieActivity.logTag, "checkEllipsedOrNot: NULL")
                }
            }

            1 -> {
                // Same steps as screen 0, applied to the series screen's description, with the
                // result stored in isAutoPlayEnabled.
                val seriesActivity = activity as OttSeriesDetailsActivity
                val layout = seriesActivity.binding.descriptionText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        seriesActivity.isAutoPlayEnabled =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    if (seriesActivity.isAutoPlayEnabled) {
                        seriesActivity.binding.showMoreText.visibility = View.VISIBLE
                        seriesActivity.binding.showMoreText
                            .text = seriesActivity.getString(R.string.show_more)
                    } else {
                        seriesActivity.binding.showMoreText
                            .text = seriesActivity.getString(R.string.show_less)
                    }
                } else {
                    Log.e(seriesActivity.tag, "checkEllipsedOrNot: NULL")
                }
            }

            2 -> {
                val liveChannelActivity = activity as DbLiveChannelActivity
                val layout = liveChannelActivity.binding.descriptionText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        liveChannelActivity.autoPlay =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    // started marks the first pass. On that pass, only visibility follows the
                    // result (shown if cut, GONE if not) and no label is set. On later passes,
                    // only the label switches between the literal View more and Show less strings.
                    if (liveChannelActivity.started) {
                        if (liveChannelActivity.autoPlay) {
                            liveChannelActivity.binding.showMoreText.visibility = View.VISIBLE
                        } else {
                            liveChannelActivity.binding.showMoreText.visibility = View.GONE
                        }
                    } else if (liveChannelActivity.autoPlay) {
                        // Label mode uses literal strings, not the show_more and show_less
                        // resources that screens 0 and 1 use.
                        liveChannelActivity.binding.showMoreText.text = "View more"
                    } else {
                        liveChannelActivity.binding.showMoreText.text = "Show less"
                    }
                } else {
                    Log.e(liveChannelActivity.logTag, "checkEllipsedOrNot: NULL")
                }
                // This is cleared even when layout was null, so a pass with no layout still uses
                // up the first-pass mode.
                liveChannelActivity.started = false
            }

            3 -> {
                val postActivity = activity as DbPostActivity
                // Measures nameText and drives valueText, with autoPlay holding the ellipsis
                // result and autoRotate acting as the first-pass flag, following the same two-mode
                // pattern as screen 2.
                val layout = postActivity.binding.nameText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        postActivity.autoPlay =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    if (postActivity.autoRotate) {
                        if (postActivity.autoPlay) {
                            postActivity.binding.valueText.visibility = View.VISIBLE
                        } else {
                            postActivity.binding.valueText.visibility = View.GONE
                        }
                    } else if (postActivity.autoPlay) {
                        postActivity.binding.valueText.text = "View more"
                    } else {
                        postActivity.binding.valueText.text = "Show less"
                    }
                } else {
                    Log.e(postActivity.TAG, "checkEllipsedOrNot: NULL")
                }
                postActivity.autoRotate = false
            }

            4 -> {
                val seriesActivity = activity as LanteDorActivity
                // Measures titleText and drives discountText with literal labels. There is no
                // first-pass flag, so, as in screen 0, cut text both shows the control and sets
                // View more on every pass.
                val layout = seriesActivity.binding.titleText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        seriesActivity.isFirstLoad =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    if (seriesActivity.isFirstLoad) {
                        seriesActivity.binding.discountText.visibility = View.VISIBLE
                        seriesActivity.binding.discountText.text = "View more"
                    } else {
                        seriesActivity.binding.discountText.text = "Show less"
                    }
                } else {
                    Log.e(seriesActivity.tag, "checkEllipsedOrNot: NULL")
                }
            }

            5 -> {
                val twitchGameActivity = activity as TwitchGameActivity
                val layout = twitchGameActivity.binding.nameText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        twitchGameActivity.isAutoPlay =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    // separatorView is cast to TextView at each use, and the cast throws if the
                    // bound view is not a TextView. Because the ellipsis check runs first,
                    // isAutoPlay is already updated when that happens.
                    if (twitchGameActivity.isAutoPlay) {
                        (twitchGameActivity.binding.separatorView as TextView).visibility = View.VISIBLE
                        (twitchGameActivity.binding.separatorView as TextView).text = "View more"
                    } else {
                        (twitchGameActivity.binding.separatorView as TextView).text = "Show less"
                    }
                } else {
                    Log.e(twitchGameActivity.logTag, "checkEllipsedOrNot: NULL")
                }
            }

            6 -> {
                val youtubeGameActivity = activity as YtGameActivity2
                // titleView is measured and divider is the control; divider has its text set here,
                // so it must be a text view. The result is stored in autoPlay on this activity.
                val layout = youtubeGameActivity.binding.titleView.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        youtubeGameActivity.autoPlay =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    if (youtubeGameActivity.autoPlay) {
                        youtubeGameActivity.binding.divider.visibility = View.VISIBLE
                        youtubeGameActivity.binding.divider.text = "View more"
                    } else {
                        youtubeGameActivity.binding.divider.text = "Show less"
                    }
                } else {
                    Log.e(youtubeGameActivity.tag, "checkEllipsedOrNot: NULL")
                }
            }

            7 -> {
                val liveChannelActivity = activity as LiveChannelActivity
                val layout = liveChannelActivity.binding.descriptionText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        liveChannelActivity.isAutoplay =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    // isMuted plays the first-pass role here and isAutoplay holds the ellipsis
                    // result. The flag is cleared after every pass, whatever happened above.
                    if (liveChannelActivity.isMuted) {
                        if (liveChannelActivity.isAutoplay) {
                            liveChannelActivity.binding.showMoreText.visibility = View.VISIBLE
                        } else {
                            liveChannelActivity.binding.showMoreText.visibility = View.GONE
                        }
                    } else if (liveChannelActivity.isAutoplay) {
                        liveChannelActivity.binding.showMoreText.text = "View more"
                    } else {
                        liveChannelActivity.binding.showMoreText.text = "Show less"
                    }
                } else {
                    Log.e(liveChannelActivity.TAG, "checkEllipsedOrNot: NULL")
                }
                liveChannelActivity.isMuted = false
            }

            8 -> {
                val postDetailsActivity = activity as PostDetailsActivity
                // titleText is measured, and the view bound as description is the control that
                // gets shown, hidden or relabelled.
                val layout = postDetailsActivity.binding.titleText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        postDetailsActivity.firstLoad =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    // visible selects visibility mode on the first pass and label mode afterwards,
                    // while firstLoad carries the ellipsis result.
                    if (postDetailsActivity.visible) {
                        if (postDetailsActivity.firstLoad) {
                            postDetailsActivity.binding.description.visibility = View.VISIBLE
                        } else {
                            postDetailsActivity.binding.description.visibility = View.GONE
                        }
                    } else {
                        if (postDetailsActivity.firstLoad) {
                            postDetailsActivity.binding.description.text = "View more"
                        } else {
                            postDetailsActivity.binding.description.text = "Show less"
                        }
                    }
                } else {
                    Log.e(postDetailsActivity.logTag, "checkEllipsedOrNot: NULL")
                }
                // This is reset unconditionally, so a later pass switches visibility instead of
                // the label only after visible has been set true again.
                postDetailsActivity.visible = false
            }

            9 -> {
                val postDetailsActivity = activity as PostDetailsActivityNew
                val layout = postDetailsActivity.binding.titleText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        postDetailsActivity.isSoundOn =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    // Same two-mode logic as screen 8, with isControlsVisible as the first-pass
                    // flag and isSoundOn holding the ellipsis result.
                    if (postDetailsActivity.isControlsVisible) {
                        if (postDetailsActivity.isSoundOn) {
                            postDetailsActivity.binding.description.visibility = View.VISIBLE
                        } else {
                            postDetailsActivity.binding.description.visibility = View.GONE
                        }
                    } else {
                        if (postDetailsActivity.isSoundOn) {
                            postDetailsActivity.binding.description.text = "View more"
                        } else {
                            postDetailsActivity.binding.description.text = "Show less"
                        }
                    }
                } else {
                    Log.e(postDetailsActivity.logTag, "checkEllipsedOrNot: NULL")
                }
                postDetailsActivity.isControlsVisible = false
            }

            10 -> {
                val tvDetailsActivity = activity as TvDetailsActivity
                // Screens 10 and 11 share the titleText-to-status pattern with no first-pass flag.
                // They differ only in the field that stores the result: isFirstLoad here and
                // isActive on TvDetailsActivityNew.
                val layout = tvDetailsActivity.binding.titleText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        tvDetailsActivity.isFirstLoad =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    if (tvDetailsActivity.isFirstLoad) {
                        tvDetailsActivity.binding.status.visibility = View.VISIBLE
                        tvDetailsActivity.binding.status.text = "View more"
                    } else {
                        tvDetailsActivity.binding.status.text = "Show less"
                    }
                } else {
                    Log.e(tvDetailsActivity.logTag, "checkEllipsedOrNot: NULL")
                }
            }

            11 -> {
                val tvDetailsActivity = activity as TvDetailsActivityNew
                val layout = tvDetailsActivity.binding.titleText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        tvDetailsActivity.isActive =
                            layout.getEllipsisCount(lines - 1) > 0
                    }
                    // status becomes visible only when text is cut. Otherwise its visibility is
                    // left unchanged and only the label becomes Show less.
                    if (tvDetailsActivity.isActive) {
                        tvDetailsActivity.binding.status.visibility = View.VISIBLE
                        tvDetailsActivity.binding.status.text = "View more"
                    } else {
                        tvDetailsActivity.binding.status.text = "Show less"
                    }
                } else {
                    Log.e(tvDetailsActivity.logTag, "checkEllipsedOrNot: NULL")
                }
            }

        }
    }
}
