package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

/**
 * Holds the views of a LinearLayout-rooted layout. titleText and subtitleText share a type, so
 * swapping them in the constructor call compiles unnoticed.
 */
public final class ShapeImageBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final PorterShapeImageView shapeImage;

    public ShapeImageBinding(LinearLayout rootLayout, TextView titleText, TextView subtitleText, PorterShapeImageView shapeImage) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.shapeImage = shapeImage;
    }
}
