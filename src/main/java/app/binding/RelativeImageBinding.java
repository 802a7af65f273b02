/*
 * Wraps a RelativeLayout and an ImageView for one layout, and uses the RelativeLayout itself as
 * the root view.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    public final RelativeLayout rootLayout;

    public final ImageView imageView;

    public RelativeImageBinding(RelativeLayout rootLayout, ImageView imageView) {
        // No getRootView lookup is made here, so the root is exactly the layout passed in.
        this.root = rootLayout;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }
}
