package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a feed row's binding; FeedContainerHolder binds only its root.
 */
public abstract class FeedContainerBinding extends ViewDataBinding {

    public FeedContainerBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
