/*
 * Binds the header layout of an item screen by finding each required child by ID after inflation
 * and exposing it through typed fields. inflate is the only path that touches the layout: it
 * inflates the root without a parent and looks up each view in a fixed order. It then either
 * builds the binding or throws, naming the first ID it could not find. Each constructor ends by
 * pointing a second set of public fields at views it has already stored, so writing through an
 * alias and through its source acts on one view. The two constructors take different root and
 * child types and wire the aliases to different views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.annotation.Nullable; // platform Nullable: Kotlin callers use these fields directly
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.messaging.s_2;

public final class HeaderItemBinding implements ViewBinding {
  // The views under the names the series and movie screens' listeners and observers use.
  public final TextView descriptionText;
  public final TextView showMoreText;
  public final TextView likeCountText;
  /**
   * upvotesText and likeCountText always point at the same view in both constructors.
   */
  public final TextView upvotesText;
  public final TextView dislikeCountText;
  /**
   * dislikeCountText and downvotesText are likewise always the same view.
   */
  public final TextView downvotesText;
  public final ImageView likeImage;
  public final ImageView dislikeImage;
  public final ImageView favouriteImage;
  public final TextView durationText;
  public final TextView directorsText;
  public final LinearLayout detailsLayout;

  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Nullable
  public final TextView timeText;

  @Nullable
  public final TextView countText;

  @NonNull
  public final ImageView checkIcon;

  @Nullable
  public final LinearLayout actionsLayout;

  @Nullable
  public final TextView detailText;

  @Nullable
  public final ImageView menuIcon;

  @Nullable
  public final LinearLayout moreLayout;

  @NonNull
  public final TextView linkText;

  @Nullable
  public final LinearLayout buttonsLayout;

  @Nullable
  public final ImageView pinIcon;

  @Nullable
  public final LinearLayout tagLayout;

  @Nullable
  public final ImageView starIcon;

  /**
   * Declared as Object because the first constructor stores an s_2 and the second a LinearLayout.
   * Callers must cast to the type used by the constructor that built the binding.
   */
  @NonNull
  public final Object includeView;

  @NonNull
  public final RecyclerView chipList;

  @Nullable
  public final LinearLayout chipLayout;

  @Nullable
  public final ImageView flagIcon;

  @NonNull
  public final ImageView lockIcon;

  @Nullable
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView discountText;

  /**
   * The root is not passed. It is taken from containerLayout's top ancestor, and inflate passes
   * the inflated root itself as containerLayout.
   */
  public HeaderItemBinding(@NonNull LinearLayout containerLayout,
      @NonNull ImageView thumbnailView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @Nullable TextView timeText, @Nullable TextView countText,
      @NonNull ImageView checkIcon, @Nullable LinearLayout actionsLayout,
      @Nullable TextView detailText, @Nullable ImageView menuIcon,
      @Nullable LinearLayout moreLayout, @NonNull TextView linkText,
      @Nullable LinearLayout buttonsLayout, @Nullable ImageView pinIcon,
      @Nullable LinearLayout tagLayout, @Nullable ImageView starIcon,
      @NonNull s_2 includeView, @NonNull RecyclerView chipList,
      @Nullable LinearLayout chipLayout, @Nullable ImageView flagIcon, @NonNull ImageView lockIcon,
      @Nullable TextView priceText, @NonNull TextView oldPriceText, @NonNull TextView discountText) {
    // For a view with no parent, such as the root inflate produces, getRootView returns the view
    // itself, so root and containerLayout are then one view.
    this.root = containerLayout.getRootView();
    this.containerLayout = containerLayout;
    this.thumbnailView = thumbnailView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.checkIcon = checkIcon;
    this.actionsLayout = actionsLayout;
    this.detailText = detailText;
    this.menuIcon = menuIcon;
    this.moreLayout = moreLayout;
    this.linkText = linkText;
    this.buttonsLayout = buttonsLayout;
    this.pinIcon = pinIcon;
    this.tagLayout = tagLayout;
    this.starIcon = starIcon;
    this.includeView = includeView;
    this.chipList = chipList;
    this.chipLayout = chipLayout;
    this.flagIcon = flagIcon;
    this.lockIcon = lockIcon;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    // The aliases below reuse views stored above, and their targets depend on the constructor. For
    // example, descriptionText is subtitleText here but titleText in the other form.
    this.descriptionText = subtitleText;
    this.showMoreText = oldPriceText;
    this.likeCountText = linkText;
    this.upvotesText = linkText;
    // countText is nullable in this form, so both dislike aliases are null whenever countText is
    // passed as null.
    this.dislikeCountText = countText;
    this.downvotesText = countText;
    this.likeImage = pinIcon;
    this.dislikeImage = checkIcon;
    this.favouriteImage = menuIcon;
    // durationText follows detailText and is null whenever detailText is.
    this.durationText = detailText;
    this.directorsText = timeText;
    this.detailsLayout = buttonsLayout;
  }

  /**
   * Inflates without attaching to a parent, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The later cast to LinearLayout requires this layout's root to be a LinearLayout; any other
    // root type throws ClassCastException.
    View rootView = inflater.inflate(2131558456, null, false);
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Each step sets id, searches, and breaks out of this block on a null result. Only reaching
    // the return inside means every required view was found.
    missingId: {
      id = 2131362094;
      // findChildViewById searches rootView's descendants. A view with this ID but a different
      // class throws ClassCastException at the cast instead of being reported as missing.
      ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = 2131362179;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362315;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362330;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131362331;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362332;
      ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = 2131362333;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131362366;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362483;
      ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = 2131362484;
      LinearLayout moreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      // Required in the layout but not kept in the binding.
      id = 2131362488;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Also checked only for presence, this time as a LinearLayout.
      id = 2131362637;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362811;
      TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = 2131362812;
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = 2131362815;
      ImageView pinIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = 2131362816;
      LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131363253;
      ImageView starIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = 2131363340;
      // Looked up as a plain View and handed to s_2.bindRatingCard. Only the result of that call is stored.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Runs only after the container is found, so it never receives null from here. Anything it
      // throws leaves inflate without the missing-ID message.
      s_2 includeView = s_2.bindRatingCard(container);

      id = 2131363373;
      RecyclerView chipList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chipList == null) {
        break missingId;
      }

      id = 2131363506;
      LinearLayout chipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = 2131363548;
      ImageView flagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = 2131363657;
      ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = 2131363694;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363838;
      TextView oldPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = 2131363839;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      // Arguments must follow the first constructor's parameter order: the inflated root goes in
      // as containerLayout, then the children found above in the same sequence.
      return new HeaderItemBinding((LinearLayout) rootView, thumbnailView, titleText, subtitleText,
          timeText, countText, checkIcon, actionsLayout, detailText, menuIcon, moreLayout, linkText,
          buttonsLayout, pinIcon, tagLayout, starIcon, includeView, chipList, chipLayout, flagIcon,
          lockIcon, priceText, oldPriceText, discountText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message, and it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, inflate never returns a binding with a required field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes the root explicitly as a RelativeLayout, with lockIcon as a Lottie view and includeView
   * as a LinearLayout. Every parameter is declared non-null, including those stored in nullable
   * fields.
   */
  public HeaderItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnailView,
      @NonNull LinearLayout containerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView checkIcon,
      @NonNull LinearLayout actionsLayout, @NonNull TextView timeText,
      @NonNull TextView countText, @NonNull RecyclerView chipList, @NonNull ImageView menuIcon,
      @NonNull LinearLayout moreLayout, @NonNull TextView detailText,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView pinIcon,
      @NonNull LinearLayout tagLayout, @NonNull LottieAnimationView lockIcon,
      @NonNull TextView linkText, @NonNull LinearLayout chipLayout, @NonNull TextView priceText,
      @NonNull LinearLayout includeView, @NonNull ImageView starIcon, @NonNull ImageView flagIcon,
      @NonNull TextView oldPriceText, @NonNull TextView discountText) {
    this.root = rootView;
    this.thumbnailView = thumbnailView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.checkIcon = checkIcon;
    this.actionsLayout = actionsLayout;
    this.timeText = timeText;
    this.countText = countText;
    this.chipList = chipList;
    this.menuIcon = menuIcon;
    this.moreLayout = moreLayout;
    this.detailText = detailText;
    this.buttonsLayout = buttonsLayout;
    this.pinIcon = pinIcon;
    this.tagLayout = tagLayout;
    this.lockIcon = lockIcon;
    this.linkText = linkText;
    this.chipLayout = chipLayout;
    this.priceText = priceText;
    this.includeView = includeView;
    this.starIcon = starIcon;
    this.flagIcon = flagIcon;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    // In this form descriptionText aliases titleText, and the like and dislike counts alias
    // detailText and subtitleText instead of linkText and countText.
    this.descriptionText = titleText;
    this.showMoreText = oldPriceText;
    this.likeCountText = detailText;
    this.upvotesText = detailText;
    this.dislikeCountText = subtitleText;
    this.downvotesText = subtitleText;
    this.likeImage = pinIcon;
    this.dislikeImage = checkIcon;
    this.favouriteImage = menuIcon;
    // durationText, likeCountText and upvotesText all point at detailText here, so setting the
    // text through one overwrites the others.
    this.durationText = detailText;
    this.directorsText = timeText;
    this.detailsLayout = buttonsLayout;
  }
}
