/*
 * Holds an image, a RelativeLayout overlay and two text views for one layout, and exposes a root
 * view found from one of them. Both constructors fill the same four fields and differ only in
 * which view supplies the root.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    public final ImageView imageView;

    public final RelativeLayout overlayLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public ImageOverlayBinding(ImageView imageView, RelativeLayout overlayLayout, TextView titleText, TextView subtitleText) {
        // getRootView climbs to the top of the image's current hierarchy, so the root can be a
        // view above the image rather than the image itself.
        this.root = imageView.getRootView();
        this.imageView = imageView;
        this.overlayLayout = overlayLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ImageOverlayBinding(RelativeLayout overlayLayout, ImageView imageView, TextView titleText, TextView subtitleText) {
        // Here the overlay's hierarchy supplies the root; the argument order is the only other
        // change.
        this.root = overlayLayout.getRootView();
        this.overlayLayout = overlayLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
