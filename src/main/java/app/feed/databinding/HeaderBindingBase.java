package app.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a section header with an icon and a title. The headerIcon argument is stored as
 * img.
 */
public abstract class HeaderBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView title;

    public HeaderBindingBase(DataBindingComponent dataBindingComponent, View root,
                             ImageView headerIcon, TextView titleText) {
        super(dataBindingComponent, root, 0);
        this.img = headerIcon;
        this.title = titleText;
    }

}
