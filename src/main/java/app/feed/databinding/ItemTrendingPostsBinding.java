package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the trending posts card (layout item_trending_posts), which binds no variable; its root is a RelativeLayout. */
public class ItemTrendingPostsBinding extends EmptyBinding {
    public ItemTrendingPostsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
