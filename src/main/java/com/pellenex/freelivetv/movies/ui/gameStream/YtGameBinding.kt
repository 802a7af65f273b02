/*
 * Binds the game stream layout by hand: the private constructor is reached only through inflate,
 * and it looks up every view by id as soon as it is built. The property names differ from the ids
 * (for example, shareButton is the rating card). The controls and the rating card are wrapped by
 * their own bind methods around their sub-roots.
 */
package com.pellenex.freelivetv.movies.ui.gameStream

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.T_2
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * The views of the YouTube game stream screen (YtGameActivity2) under the names its helpers use: the
 * player (also read as webContainer / youtubePlayer), the overlay in front of it (rootLayout), the
 * player's error layout and the rating card.
 */
class YtGameBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * findViewById returns a platform type, so a missing id makes the assignment to these non-null
     * properties throw at inflate time, not later at first use.
     */
    val backButton: ImageView = rootView.findViewById(R.id.back_button)
    val youtubePlayerView: YouTubePlayerView = rootView.findViewById(R.id.player_view)
    val rootLayout: RelativeLayout = rootView.findViewById(R.id.player_overlay)
    val thumbnailImage: ImageView = rootView.findViewById(R.id.post_image)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
    val shareIcon: ImageView = rootView.findViewById(R.id.third_image_view)
    val searchLayout: LinearLayout = rootView.findViewById(R.id.expand_layout)
    /**
     * The controls view is wrapped by T_2's bindPlayerControls and exposed as errorLayout.
     */
    val errorLayout: T_2 = T_2.bindPlayerControls(rootView.findViewById(R.id.controls_view))
    val titleView: TextView = rootView.findViewById(R.id.title_text_3)
    val divider: TextView = rootView.findViewById(R.id.description_text_2)
    val spinner: TextView = rootView.findViewById(R.id.header_text)
    val searchButton: ImageView = rootView.findViewById(R.id.expand_icon)
    val likeLayout: LinearLayout = rootView.findViewById(R.id.like_layout)
    val likeIcon: ImageView = rootView.findViewById(R.id.like_icon)
    val likeCountText: TextView = rootView.findViewById(R.id.like_count_text)
    val dislikeLayout: LinearLayout = rootView.findViewById(R.id.dislike_layout)
    val dislikeIcon: ImageView = rootView.findViewById(R.id.dislike_icon)
    val dislikeCountText: TextView = rootView.findViewById(R.id.dislike_count_text)
    val shareLayout: LinearLayout = rootView.findViewById(R.id.content_layout)
    val hintView: TextView = rootView.findViewById(R.id.description_text)
    val relatedRecycler: RecyclerView = rootView.findViewById(R.id.recycler_view_6)
    /**
     * The rating card's root is wrapped by s_2; YtGameActivity2 casts its c, d and f members to
     * the card and its two buttons.
     */
    val shareButton: s_2 = s_2.bindRatingCard(rootView.findViewById(R.id.rating_root))

    /**
     * Both getters return the same player view, so code that uses any of the three names acts on
     * one view.
     */
    val webContainer: YouTubePlayerView get() = youtubePlayerView
    val youtubePlayer: YouTubePlayerView get() = youtubePlayerView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): YtGameBinding =
            YtGameBinding(inflater.inflate(R.layout.activity_yt_game, null, false))
    }
}
