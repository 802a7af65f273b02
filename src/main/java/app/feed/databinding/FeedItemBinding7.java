package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a feed row's binding; FeedItemBinding7Holder binds only its root.
 */
public abstract class FeedItemBinding7 extends ViewDataBinding {

    public FeedItemBinding7(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
