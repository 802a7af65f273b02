package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.EmptySetHolder;

/**
 * Base with two text views. item has no setter here; it is assigned directly or through setVariable.
 */
public abstract class AbstractTextPairBinding extends ViewDataBinding {
    public EmptySetHolder item;
    public final TextView titleView;
    public final TextView subtitleView;

    public AbstractTextPairBinding(DataBindingComponent component, View view, TextView titleView, TextView subtitleView) {
        super(component, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
