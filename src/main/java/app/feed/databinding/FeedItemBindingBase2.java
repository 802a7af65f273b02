package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a feed row's binding; FeedItemBinding2Holder binds only its root.
 */
public abstract class FeedItemBindingBase2 extends ViewDataBinding {

    public FeedItemBindingBase2(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
