package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Plain holder: both references are stored exactly as given, null included.
 */
public final class RelativeImageBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView imageView;

    public RelativeImageBinding(RelativeLayout rootLayout, ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }
}
