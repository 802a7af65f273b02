/*
 * Pairs an ImageView with a TextView and exposes a root view taken from whichever one is passed
 * first; the two constructors differ only in that order.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    public final ImageView imageView;

    public final TextView textView;

    public ImageTextBinding(ImageView imageView, TextView textView) {
        this.root = imageView.getRootView();
        this.imageView = imageView;
        this.textView = textView;
    }

    public ImageTextBinding(TextView textView, ImageView imageView) {
        // With the text view first, the root comes from the text view's getRootView, not the
        // image's.
        this.root = textView.getRootView();
        this.textView = textView;
        this.imageView = imageView;
    }
}
