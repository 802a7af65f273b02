/*
 * Holds a list screen's icon, message text, result list and loading bar, each also exposed under a
 * second public name that refers to the same view object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
  // The views under the names the popular movies and series screens use.
  public final ImageView backButton;
  public final TextView titleText;
  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;

  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final ProgressBar loadingBar;

  public ProgressListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView messageText, @NonNull RecyclerView resultList,
      @NonNull ProgressBar loadingBar) {
    this.root = rootView;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.resultList = resultList;
    this.loadingBar = loadingBar;
    // Each alias is its source object, for example backButton is iconImage. A listener set through
    // either name therefore applies to the one view.
    this.backButton = iconImage;
    this.titleText = messageText;
    this.recyclerView = resultList;
    this.progressBar = loadingBar;
  }
}
