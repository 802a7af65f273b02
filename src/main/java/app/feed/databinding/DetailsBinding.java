package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the coin market row (layout item_coin_market), which binds no variable; its root is a RelativeLayout. */
public class DetailsBinding extends EmptyBinding {
    public DetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
