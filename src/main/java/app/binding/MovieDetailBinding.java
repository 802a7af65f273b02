/*
 * Stores the views of a movie detail screen as passed by the caller, all declared non-null;
 * nothing is inflated or searched here. The single constructor copies each parameter into its
 * field. It then sets four public aliases to views already stored: the overlay layout, the player,
 * the thumbnail image and the similar-items layout. Two RelativeLayouts arrive: the first becomes
 * the root returned by getRoot, and the second becomes the rootView field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class MovieDetailBinding implements ViewBinding {
  // The views under the names the player listeners and DbMovieObserver use.
  public final RelativeLayout ivImageOverlay;
  public final YouTubePlayerView youtubePlayerView;
  /**
   * Aliases thumbnailImage, not shareIcon.
   */
  public final ImageView shareButton;
  /**
   * Aliases similarLayout, not castLayout.
   */
  public final LinearLayout castButton;

  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final LinearLayout castLayout;

  @NonNull
  public final TextView castText;

  @NonNull
  public final TextView directorText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayout reviewsLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final LinearLayout similarLayout;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final LinearLayout trailerLayout;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView loadingAnimation;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Filled from rootView2, while getRoot returns the first RelativeLayout parameter.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final YouTubePlayerView playerView;

  /**
   * All views are positional, and many share a type, so swapping two same-typed arguments still
   * compiles and binds the wrong views.
   */
  public MovieDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout infoLayout,
      @NonNull TextView durationText, @NonNull TextView ratingText, @NonNull TextView genreText,
      @NonNull TextView yearText, @NonNull ImageView posterImage,
      @NonNull LinearLayout castLayout, @NonNull TextView castText, @NonNull TextView directorText,
      @NonNull ImageView thumbnailImage, @NonNull LinearLayout reviewsLayout,
      @NonNull ImageView shareIcon, @NonNull TextView reviewText,
      @NonNull LinearLayout similarLayout, @NonNull ImageView favoriteIcon,
      @NonNull LinearLayout trailerLayout, @NonNull com.airbnb.lottie.LottieAnimationView loadingAnimation,
      @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull RecyclerView episodesList,
      @NonNull LinearLayout footerLayout, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout rootView2, @NonNull ImageView playIcon, @NonNull TextView errorText,
      @NonNull TextView noteText, @NonNull TextView captionText,
      @NonNull YouTubePlayerView playerView) {
    this.root = rootView;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.durationText = durationText;
    this.ratingText = ratingText;
    this.genreText = genreText;
    this.yearText = yearText;
    this.posterImage = posterImage;
    this.castLayout = castLayout;
    this.castText = castText;
    this.directorText = directorText;
    this.thumbnailImage = thumbnailImage;
    this.reviewsLayout = reviewsLayout;
    this.shareIcon = shareIcon;
    this.reviewText = reviewText;
    this.similarLayout = similarLayout;
    this.favoriteIcon = favoriteIcon;
    this.trailerLayout = trailerLayout;
    this.loadingAnimation = loadingAnimation;
    this.scrollView = scrollView;
    this.episodesList = episodesList;
    this.footerLayout = footerLayout;
    this.closeIcon = closeIcon;
    this.rootView = rootView2;
    this.playIcon = playIcon;
    this.errorText = errorText;
    this.noteText = noteText;
    this.captionText = captionText;
    this.playerView = playerView;
    this.ivImageOverlay = rootView2;
    // youtubePlayerView and playerView are one player instance, so listeners added through either
    // reach the same player.
    this.youtubePlayerView = playerView;
    this.shareButton = thumbnailImage;
    this.castButton = similarLayout;
  }
}
