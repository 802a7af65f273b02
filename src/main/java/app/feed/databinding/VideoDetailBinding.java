/*
 * Holds fixed references to the views of one RelativeLayout-rooted tree. These include three
 * playback views: a YouTubePlayerView, an AdvancedWebView and an ExoPlayer StyledPlayerView,
 * alongside a seek bar and many text and image views. The class does no lookup, inflation or
 * checking: the constructor receives views that were already found and stores each one in a public
 * final field. Each field is assigned exactly once, so a fresh view tree needs a new binding.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.delight.android.webview.AdvancedWebView;

public final class VideoDetailBinding implements ViewBinding {
  /** The layout's root view. */
  @NonNull
  private final View root;

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout passed as rootView, typed as View.
    return root;
  }

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView bookmarkButton;

  /**
   * CircleImageView is an ImageView subclass, so ordinary ImageView calls apply to it.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView likeButton;

  @NonNull
  public final AppCompatImageView commentButton;

  /**
   * Typed AppCompatTextView, while the comment and share counts are plain TextViews, so only this
   * count view exposes AppCompatTextView methods.
   */
  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView date;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView tags;

  /**
   * The binding only stores this player and the web and ExoPlayer views below; it never starts,
   * pauses or releases any of them.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayer;

  @NonNull
  public final AdvancedWebView webView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final LinearLayout commentsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout relatedContainer;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final ImageView relatedThumbnail;

  @NonNull
  public final TextView relatedText;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagText;

  /**
   * AppCompatSeekBar is a SeekBar subclass, so the standard progress and listener methods apply.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView elapsedText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView qualityText;

  @NonNull
  public final AppCompatTextView speedText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView previewText;

  @NonNull
  public final AppCompatTextView retryText;

  @NonNull
  public final FrameLayout playerOverlay;

  /**
   * StyledPlayerView comes from ExoPlayer's UI module and shows a player that is attached to it
   * separately.
   */
  @NonNull
  public final StyledPlayerView exoPlayerView;

  public VideoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LinearLayout container,
      @NonNull AppCompatImageView closeButton, @NonNull FrameLayout playerFrame,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView title,
      @NonNull AppCompatImageView shareButton, @NonNull AppCompatImageView bookmarkButton,
      @NonNull CircleImageView avatar, @NonNull AppCompatImageView likeButton,
      @NonNull AppCompatImageView commentButton, @NonNull AppCompatTextView likeCount,
      @NonNull TextView commentCount, @NonNull TextView shareCount, @NonNull ImageView thumbnail,
      @NonNull TextView channel, @NonNull TextView date, @NonNull ScrollView scrollView,
      @NonNull TextView description, @NonNull TextView tags,
      @NonNull YouTubePlayerView youtubePlayer, @NonNull AdvancedWebView webView,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout actionBar,
      @NonNull AppCompatImageView playButton, @NonNull LinearLayout commentsContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout relatedContainer,
      @NonNull TextView relatedTitle, @NonNull ImageView relatedThumbnail,
      @NonNull TextView relatedText, @NonNull LinearLayout tagsContainer,
      @NonNull ImageView tagIcon, @NonNull TextView tagText, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView elapsedText, @NonNull AppCompatTextView durationText,
      @NonNull AppCompatTextView qualityText, @NonNull AppCompatTextView speedText,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView previewText,
      @NonNull AppCompatTextView retryText, @NonNull FrameLayout playerOverlay,
      @NonNull StyledPlayerView exoPlayerView) {
    // Every field, including the root, is assigned only here, which is what lets them all be
    // final.
    this.root = rootView;
    this.backButton = backButton;
    this.container = container;
    this.closeButton = closeButton;
    this.playerFrame = playerFrame;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.title = title;
    this.shareButton = shareButton;
    this.bookmarkButton = bookmarkButton;
    this.avatar = avatar;
    this.likeButton = likeButton;
    this.commentButton = commentButton;
    this.likeCount = likeCount;
    this.commentCount = commentCount;
    this.shareCount = shareCount;
    this.thumbnail = thumbnail;
    this.channel = channel;
    this.date = date;
    this.scrollView = scrollView;
    this.description = description;
    this.tags = tags;
    this.youtubePlayer = youtubePlayer;
    this.webView = webView;
    this.infoContainer = infoContainer;
    this.actionBar = actionBar;
    this.playButton = playButton;
    this.commentsContainer = commentsContainer;
    this.progressBar = progressBar;
    this.relatedContainer = relatedContainer;
    this.relatedTitle = relatedTitle;
    this.relatedThumbnail = relatedThumbnail;
    this.relatedText = relatedText;
    this.tagsContainer = tagsContainer;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
    this.seekBar = seekBar;
    this.elapsedText = elapsedText;
    this.durationText = durationText;
    this.qualityText = qualityText;
    this.speedText = speedText;
    this.captionText = captionText;
    this.previewText = previewText;
    this.retryText = retryText;
    this.playerOverlay = playerOverlay;
    this.exoPlayerView = exoPlayerView;
  }
}
