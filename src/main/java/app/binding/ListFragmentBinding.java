/*
 * Binds a list screen's five required views under a ConstraintLayout root. Two static factories
 * inflate different layouts but run the identical lookup sequence with the same child IDs. Both
 * layouts must therefore contain every one of those views with matching types, and either factory
 * returns this same class. Each factory breaks out at the first view not found and throws with its
 * resource name; otherwise it hands the views to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListFragmentBinding implements ViewBinding {
  // The progress bar under the name the list observers use.
  public final ProgressBar loadingBar;

  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  /**
   * The same object as root, kept with its ConstraintLayout type so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar progressBar;

  public ListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView listView,
      @NonNull ProgressBar progressBar) {
    this.root = rootView;
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.listView = listView;
    this.progressBar = progressBar;
    // loadingBar and progressBar are one view.
    this.loadingBar = progressBar;
  }

  /**
   * Not attached to any parent; the caller adds getRoot to its container.
   */
  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast at the return expects this layout's root to be a ConstraintLayout.
    View rootView = inflater.inflate(2131558458, null, false);
    int id;
    // A missing view breaks out with id left at that view's ID. When several views are missing,
    // the lookup order decides which ID is reported.
    missingId: {
      id = 2131362094;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362182;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362389;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363284;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363312;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ListFragmentBinding((ConstraintLayout) rootView, logoImage, titleText,
          subtitleText, listView, progressBar);
    }
    // Reached only after a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Differs from inflate only in the layout resource it inflates. Keeping the lookups of the two
   * factories identical keeps both layouts bound the same way.
   */
  @NonNull
  public static ListFragmentBinding inflateVariant(@NonNull LayoutInflater inflater) {
    // As in inflate, this layout's root must be a ConstraintLayout for the cast at the return.
    View rootView = inflater.inflate(2131558498, null, false);
    int id;
    missingId: {
      id = 2131362094;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362182;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362389;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363284;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363312;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ListFragmentBinding((ConstraintLayout) rootView, logoImage, titleText,
          subtitleText, listView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
