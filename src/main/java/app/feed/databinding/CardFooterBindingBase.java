/*
 * Abstract data-binding base that holds five footer views (a label, a value, an icon, a share icon
 * and a bookmark icon), which a concrete subclass finds and passes to the constructor.
 */
package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardFooterBindingBase extends ViewDataBinding {
    public final AppCompatImageView bookmarkIcon;

    public final AppCompatImageView shareIcon;

    public final AppCompatTextView valueView;

    public final AppCompatImageView iconView;

    public final AppCompatTextView labelView;

    public CardFooterBindingBase(DataBindingComponent _bindingComponent, View _root,
                                 AppCompatTextView labelView, AppCompatImageView iconView,
                                 AppCompatTextView valueView, AppCompatImageView shareIcon,
                                 AppCompatImageView bookmarkIcon) {
        // A local field count of zero means the binding tracks no observable fields, so the
        // constructor only stores the views it is given.
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.shareIcon = shareIcon;
        this.bookmarkIcon = bookmarkIcon;
    }
}
