package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Image and text holder. The two constructors differ only in argument order and set the same
 * fields.
 */
public final class ImageTextBinding implements ViewBinding {
    public final ImageView imageView;

    public final TextView textView;

    public ImageTextBinding(ImageView imageView, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }

    public ImageTextBinding(TextView textView, ImageView imageView) {
        this.textView = textView;
        this.imageView = imageView;
    }
}
