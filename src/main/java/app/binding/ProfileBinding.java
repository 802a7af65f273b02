/*
 * Stores a profile-style layout's views in fields declared as View, so three constructors with
 * very different child types can fill the same names. Each constructor copies its parameters and
 * then sets two aliases in every form: contentLayout to statusView and messageView to footerView.
 * The root is the passed RelativeLayout in the first and third constructors and itemsList's top
 * ancestor in the second. Callers must cast to the type supplied by the building constructor. For
 * example, statusView is a TextView in the first form and a LinearLayout in the other two.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.annotation.Nullable; // platform Nullable: Kotlin callers use these fields directly
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding implements ViewBinding {
  // The publisher screen's (ZalroTorActivity) names for its content layout and progress view.
  public final View contentLayout;
  public final View messageView;

  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final View headerView;

  @NonNull
  public final View avatarView;

  @Nullable
  public final View nameView;

  @NonNull
  public final View emailView;

  @NonNull
  public final View phoneView;

  @NonNull
  public final View addressView;

  @Nullable
  public final View ageView;

  @NonNull
  public final View statusView;

  @Nullable
  public final View bodyView;

  /**
   * A TextView, a RecyclerView or a ProgressBar depending on the constructor, and messageView
   * shares whichever it is.
   */
  @NonNull
  public final View footerView;

  @Nullable
  public final View badgeView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * An EditText, a RecyclerView or a RelativeLayout depending on the constructor.
   */
  @NonNull
  public final View closeView;

  @Nullable
  public final RecyclerView itemsList;

  /**
   * Many children may be null in this form. contentLayout and messageView are then null whenever
   * statusView or footerView is.
   */
  public ProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerView,
      @NonNull ImageView avatarView, @Nullable TextView nameView, @Nullable TextView emailView,
      @Nullable TextView phoneView, @Nullable TextView addressView, @Nullable TextView ageView,
      @Nullable TextView statusView, @Nullable TextView bodyView, @Nullable TextView footerView,
      @Nullable TextView badgeView, @NonNull LottieAnimationView animationView,
      @Nullable EditText closeView, @NonNull RecyclerView itemsList) {
    this.root = rootView;
    this.headerView = headerView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.emailView = emailView;
    this.phoneView = phoneView;
    this.addressView = addressView;
    this.ageView = ageView;
    this.statusView = statusView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.badgeView = badgeView;
    this.animationView = animationView;
    this.closeView = closeView;
    this.contentLayout = statusView;
    this.messageView = footerView;
    this.itemsList = itemsList;
  }

  /**
   * No root is passed; it is derived from itemsList in the first step.
   */
  public ProfileBinding(@NonNull RecyclerView itemsList, @NonNull LinearLayout addressView,
      @NonNull RecyclerView avatarView, @NonNull LinearLayout ageView,
      @NonNull RecyclerView phoneView, @NonNull LottieAnimationView animationView,
      @NonNull LinearLayout statusView, @NonNull RecyclerView headerView,
      @NonNull LinearLayout nameView, @NonNull RecyclerView emailView,
      @NonNull LinearLayout bodyView, @NonNull RecyclerView footerView,
      @NonNull LinearLayout badgeView, @NonNull RecyclerView closeView) {
    // Returns itemsList itself if it has no parent when this runs.
    this.root = itemsList.getRootView();
    this.itemsList = itemsList;
    this.addressView = addressView;
    this.avatarView = avatarView;
    this.ageView = ageView;
    this.phoneView = phoneView;
    this.animationView = animationView;
    this.statusView = statusView;
    this.headerView = headerView;
    this.nameView = nameView;
    this.emailView = emailView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.badgeView = badgeView;
    this.closeView = closeView;
    this.contentLayout = statusView;
    this.messageView = footerView;
  }

  /**
   * Root is passed explicitly; bodyView is a scroll view and footerView a progress bar in this
   * form.
   */
  public ProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarView,
      @NonNull LinearLayout addressView, @NonNull TextView headerView, @NonNull TextView nameView,
      @NonNull ImageView phoneView, @NonNull LinearLayout ageView,
      @NonNull LottieAnimationView animationView, @NonNull NestedScrollView bodyView,
      @NonNull ProgressBar footerView, @NonNull RecyclerView itemsList,
      @NonNull LinearLayout statusView, @NonNull CircleImageView badgeView,
      @NonNull TextView emailView, @NonNull RelativeLayout closeView) {
    this.root = rootView;
    this.avatarView = avatarView;
    this.addressView = addressView;
    this.headerView = headerView;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.ageView = ageView;
    this.animationView = animationView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.itemsList = itemsList;
    this.statusView = statusView;
    this.badgeView = badgeView;
    this.emailView = emailView;
    this.closeView = closeView;
    // The same alias pairing as in the other two constructors, so contentLayout is a LinearLayout
    // and messageView a ProgressBar here.
    this.contentLayout = statusView;
    this.messageView = footerView;
  }
}
