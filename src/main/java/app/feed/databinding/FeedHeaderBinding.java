package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the feed section title row (layout item_title), which binds no variable; its root is a RelativeLayout. */
public class FeedHeaderBinding extends EmptyBinding {
    public FeedHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
