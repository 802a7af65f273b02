/*
 * Holds the views of an item or player layout under two sets of names: the layout-named fields,
 * and public aliases that both constructors point at the same choice of underlying fields. Nothing
 * is looked up here. Callers pass views already found, and each constructor copies them and then
 * aims the aliases at some of those same objects. The constructors take different concrete types
 * for many fields, such as a YouTubePlayerView versus a TextView for separatorView. For that
 * reason several fields and aliases are declared as View or Object, and their runtime class
 * depends on the constructor used.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.annotation.Nullable; // platform Nullable: Kotlin callers use these fields directly
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.messaging.s_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ListItemBinding implements ViewBinding {
  // The player, its overlay and the full-screen icon under the names the player listener uses.
  public final View youtubePlayerView;
  public final View separatorViewParent;
  public final ImageView shareIcon;

  // The views under the names the game stream screen (TwitchGameActivity) uses.
  public final ImageView backButton;
  public final TextView descriptionText;
  public final LinearLayout dislikeLayout;
  public final LinearLayout likeLayout;
  /**
   * Aliases extraView, which is a Lottie view in the first form and an s_2 or null in the second.
   */
  public final Object ratingView;
  public final RecyclerView relatedRecycler;
  public final LinearLayout shareLayout;
  public final View playerImage;
  public final View videoLayout;
  public final View viewMoreText;

  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView avatarImage;

  @Nullable
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  @Nullable
  public final LinearLayout bottomLayout;

  /**
   * Declared as Object because the two constructors pass unrelated types here.
   */
  @Nullable
  public final Object extraView;

  @Nullable
  public final RecyclerView listView;

  @Nullable
  public final TextView valueText;

  @NonNull
  public final LinearLayout contentLayout;

  @Nullable
  public final ImageView arrowIcon;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View separatorView;

  /**
   * Root is a RelativeLayout. Every parameter is declared non-null, including those stored in
   * nullable fields.
   */
  public ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage,
      @NonNull LinearLayout headerLayout, @NonNull TextView nameText, @NonNull TextView dateText,
      @NonNull ImageView avatarImage, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView iconImage, @NonNull LottieAnimationView extraView,
      @NonNull NestedScrollView dividerTop, @NonNull RecyclerView listView,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout dividerMiddle,
      @NonNull ImageView arrowIcon, @NonNull TextView labelText, @NonNull View dividerBottom,
      @NonNull TextView valueText, @NonNull YouTubePlayerView separatorView) {
    this.root = rootView;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.dateText = dateText;
    this.avatarImage = avatarImage;
    this.bottomLayout = bottomLayout;
    this.iconImage = iconImage;
    this.extraView = extraView;
    this.dividerTop = dividerTop;
    this.listView = listView;
    this.contentLayout = contentLayout;
    this.dividerMiddle = dividerMiddle;
    this.arrowIcon = arrowIcon;
    this.labelText = labelText;
    this.dividerBottom = dividerBottom;
    this.valueText = valueText;
    this.separatorView = separatorView;
    // youtubePlayerView and viewMoreText both alias separatorView, so in this form all three are
    // the same player view.
    this.youtubePlayerView = separatorView;
    // separatorViewParent is the dividerMiddle argument and is not read from separatorView's
    // actual parent. playerImage points at the same view.
    this.separatorViewParent = dividerMiddle;
    this.shareIcon = iconImage;
    this.backButton = logoImage;
    this.descriptionText = nameText;
    this.dislikeLayout = headerLayout;
    this.likeLayout = bottomLayout;
    this.ratingView = extraView;
    this.relatedRecycler = listView;
    this.shareLayout = contentLayout;
    this.playerImage = dividerMiddle;
    this.videoLayout = dividerBottom;
    this.viewMoreText = separatorView;
  }

  /**
   * Root is a ConstraintLayout here. headerLayout, bottomLayout, extraView, listView, valueText
   * and arrowIcon may be null, and their aliases dislikeLayout, likeLayout, ratingView and
   * relatedRecycler are then null too.
   */
  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull TextView nameText, @NonNull TextView dateText, @NonNull ImageView avatarImage,
      @Nullable LinearLayout headerLayout, @NonNull TextView labelText,
      @NonNull ImageView iconImage, @Nullable LinearLayout bottomLayout,
      @Nullable s_2 extraView, @Nullable RecyclerView listView,
      @Nullable TextView valueText, @NonNull LinearLayout contentLayout,
      @Nullable ImageView arrowIcon, @NonNull TextView dividerTop,
      @NonNull ImageView dividerMiddle, @NonNull FrameLayout dividerBottom,
      @NonNull TextView separatorView) {
    this.root = rootView;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.dateText = dateText;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.bottomLayout = bottomLayout;
    this.extraView = extraView;
    this.listView = listView;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
    this.arrowIcon = arrowIcon;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.separatorView = separatorView;
    // Here separatorView is a TextView, so youtubePlayerView holds a TextView in bindings built
    // this way.
    this.youtubePlayerView = separatorView;
    this.separatorViewParent = dividerMiddle;
    this.shareIcon = iconImage;
    this.backButton = logoImage;
    this.descriptionText = nameText;
    this.dislikeLayout = headerLayout;
    this.likeLayout = bottomLayout;
    this.ratingView = extraView;
    this.relatedRecycler = listView;
    this.shareLayout = contentLayout;
    this.playerImage = dividerMiddle;
    this.videoLayout = dividerBottom;
    this.viewMoreText = separatorView;
  }
}
