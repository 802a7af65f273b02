/*
 * Base for a row with an icon, a divider view and a text label, stored once in final fields from
 * the subclass's lookup.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {
    public final View divider;
    public final AppCompatImageView icon;
    public final TextView label;

    /**
     * Parameter order (icon, divider, label) differs from field order; SelectableRadioBinding
     * passes a TextView as the divider.
     */
    public AbstractImageTextBinding(DataBindingComponent component, View view, AppCompatImageView icon, View divider, TextView label) {
        super(component, view, 0);
        this.icon = icon;
        this.divider = divider;
        this.label = label;
    }
}
