/*
 * Wraps a root view and three child views of a list layout. Each child can be reached under two
 * field names that point at the same object: image is backButton, text is titleText and list is
 * listView. Callers pass in views they have already found, and the constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding {
  // The views under the names the user platforms screen uses.
  public final ImageView backButton;
  public final TextView titleText;
  public final RecyclerView listView;

  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final RecyclerView list;

    /**
     * Performs no lookups or null checks. A change made through backButton, titleText or listView
     * is seen through image, text or list too, because each pair holds one object. root is kept
     * only for getRoot.
     */
    public CardListBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull TextView text, @NonNull RecyclerView list) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.list = list;
        this.backButton = image;
        this.titleText = text;
        this.listView = list;
    }
}
