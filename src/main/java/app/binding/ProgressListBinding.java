package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list screen with an icon, a message and a progress bar. All four views are
 * required, and the root layout argument is not stored.
 */
public final class ProgressListBinding implements ViewBinding {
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
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.resultList = resultList;
    this.loadingBar = loadingBar;
  }
}
