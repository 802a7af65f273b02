package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the feed section title row with an icon (layout item_title_icon), which binds no variable; its root is a RelativeLayout. */
public class FeedLinkBinding extends EmptyBinding {
    public FeedLinkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
