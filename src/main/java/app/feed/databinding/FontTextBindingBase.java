/*
 * Abstract binding holder for a row with an icon, a divider and a title. It only stores the three
 * views it is given and declares no bound variables, so a subclass can do no more than restyle
 * them.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FontTextBindingBase extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;

    public FontTextBindingBase(DataBindingComponent dataBindingComponent, View root,
                               ImageView icon, View divider, TextView titleText) {
        super(dataBindingComponent, root, 0);
        this.iconImage = icon;
        this.divider = divider;
        this.titleText = titleText;
    }
}
