package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a feed row's binding; FeedItemBinding3Holder binds only its root.
 */
public abstract class FeedItemBinding3 extends ViewDataBinding {

    public FeedItemBinding3(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
