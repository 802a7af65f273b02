package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the horizontal videos card (layout item_feed_videos_horizontal_card), which binds no variable; its root is a RelativeLayout. */
public class HorizontalVideosBinding extends EmptyBinding {
    public HorizontalVideosBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
