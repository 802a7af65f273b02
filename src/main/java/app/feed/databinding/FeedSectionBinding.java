package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a feed row's binding; FeedSectionHolder binds only its root.
 */
public abstract class FeedSectionBinding extends ViewDataBinding {

    public FeedSectionBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
