package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a feed row's binding; FeedHorizontalHolder binds only its root.
 */
public abstract class FeedHorizontalBinding extends ViewDataBinding {

    public FeedHorizontalBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
