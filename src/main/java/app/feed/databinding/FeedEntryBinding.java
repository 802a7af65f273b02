package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding a FeedEntryHolder holds: a feed entry's root view, with no variables of its own.
 */
public abstract class FeedEntryBinding extends ViewDataBinding {

    protected FeedEntryBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
