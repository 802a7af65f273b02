package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a feed row's binding; FeedListenerHolder binds only its root.
 */
public abstract class FeedListenerBinding extends ViewDataBinding {

    public FeedListenerBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
