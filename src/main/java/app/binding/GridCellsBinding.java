/*
 * Holds direct references to the views of a grid-cell layout so callers can reach them as fields
 * instead of looking each one up. Neither constructor inflates or searches anything: the caller
 * passes every view already found, and the constructor only stores it. The two constructors accept
 * different view types under the same field names, so a field's runtime class depends on which
 * constructor built the binding, and callers can rely only on the declared field type. getRoot
 * returns the passed root in the first form and the first icon's top-level ancestor in the second.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.annotation.Nullable; // platform Nullable: Kotlin callers use these fields directly
import androidx.viewbinding.ViewBinding;

public final class GridCellsBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View firstDivider;

  /**
   * Only the first constructor can leave this null; the second takes it as a non-null TextView.
   */
  @Nullable
  public final View sixthDivider;

  @NonNull
  public final View seventhDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final View eighthDivider;

  /**
   * May be null only when built by the first constructor; the second requires a TextView.
   */
  @Nullable
  public final TextView leadText;

  @NonNull
  public final View thirteenthDivider;

  // The native ad frame: the FrameLayout the first constructor takes as thirteenthDivider.
  @Nullable
  public final FrameLayout nativeAdFrame;

  @NonNull
  public final View ninthDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View tenthDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View eleventhDivider;

  @NonNull
  public final View twelfthDivider;

  /**
   * Nullable in the first constructor, required in the second, like leadText.
   */
  @Nullable
  public final TextView trailText;

  /**
   * Takes the root LinearLayout plus every child. headingText arrives as an EditText and several
   * divider fields arrive as LinearLayouts, and each is stored under its wider declared type.
   */
  public GridCellsBinding(@NonNull LinearLayout rootView, @NonNull View topDivider,
      @NonNull EditText headingText, @NonNull LinearLayout leftLayout,
      @NonNull ImageView firstIcon, @NonNull LinearLayout centerLayout,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout fifthDivider,
      @NonNull View firstDivider, @Nullable LinearLayout sixthDivider,
      @NonNull LinearLayout seventhDivider, @NonNull View secondDivider,
      @NonNull ImageView secondIcon, @NonNull LinearLayout eighthDivider,
      @Nullable TextView leadText, @NonNull FrameLayout thirteenthDivider,
      @NonNull LinearLayout ninthDivider, @NonNull View thirdDivider,
      @NonNull LinearLayout tenthDivider, @NonNull View fourthDivider,
      @NonNull LinearLayout eleventhDivider, @NonNull LinearLayout twelfthDivider,
      @Nullable TextView trailText) {
    this.root = rootView;
    this.topDivider = topDivider;
    this.headingText = headingText;
    this.leftLayout = leftLayout;
    this.firstIcon = firstIcon;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.fifthDivider = fifthDivider;
    this.firstDivider = firstDivider;
    this.sixthDivider = sixthDivider;
    this.seventhDivider = seventhDivider;
    this.secondDivider = secondDivider;
    this.secondIcon = secondIcon;
    this.eighthDivider = eighthDivider;
    this.leadText = leadText;
    this.thirteenthDivider = thirteenthDivider;
    // nativeAdFrame and thirteenthDivider are the same object here, so a change to one's
    // visibility or children shows through the other.
    this.nativeAdFrame = thirteenthDivider;
    this.ninthDivider = ninthDivider;
    this.thirdDivider = thirdDivider;
    this.tenthDivider = tenthDivider;
    this.fourthDivider = fourthDivider;
    this.eleventhDivider = eleventhDivider;
    this.twelfthDivider = twelfthDivider;
    this.trailText = trailText;
  }

  /**
   * Builds the binding from children alone. The root is not passed and is derived in the first
   * step.
   */
  public GridCellsBinding(@NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull ImageView topDivider, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout centerLayout, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout firstDivider, @NonNull RelativeLayout secondDivider,
      @NonNull RelativeLayout thirdDivider, @NonNull TextView leadText,
      @NonNull TextView trailText, @NonNull TextView fourthDivider,
      @NonNull TextView headingText, @NonNull TextView fifthDivider,
      @NonNull TextView sixthDivider, @NonNull TextView seventhDivider,
      @NonNull TextView eighthDivider, @NonNull TextView ninthDivider,
      @NonNull ImageView tenthDivider, @NonNull ImageView eleventhDivider,
      @NonNull ImageView twelfthDivider, @NonNull TextView thirteenthDivider) {
    // getRootView walks up to the top of the tree the icon belongs to when this runs. If the icon
    // has no parent yet, it returns the icon itself, and getRoot then returns firstIcon.
    this.root = firstIcon.getRootView();
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.topDivider = topDivider;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.leadText = leadText;
    this.trailText = trailText;
    this.fourthDivider = fourthDivider;
    this.headingText = headingText;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
    this.seventhDivider = seventhDivider;
    this.eighthDivider = eighthDivider;
    this.ninthDivider = ninthDivider;
    this.tenthDivider = tenthDivider;
    this.eleventhDivider = eleventhDivider;
    this.twelfthDivider = twelfthDivider;
    this.thirteenthDivider = thirteenthDivider;
    // No frame is supplied in this form, so callers must null-check nativeAdFrame. Here
    // thirteenthDivider is a TextView rather than a frame.
    this.nativeAdFrame = null;
  }
}
