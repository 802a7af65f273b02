/*
 * Holds a LinearLayout, a title and a subtitle text view, and a masked shape image for one layout,
 * with the LinearLayout as the root view.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public final class ShapeImageBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    public final LinearLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final PorterShapeImageView shapeImage;

    public ShapeImageBinding(LinearLayout rootLayout, TextView titleText, TextView subtitleText, PorterShapeImageView shapeImage) {
        // root and rootLayout refer to the same LinearLayout, and the other three views are stored
        // as given, without checks.
        this.root = rootLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.shapeImage = shapeImage;
    }
}
