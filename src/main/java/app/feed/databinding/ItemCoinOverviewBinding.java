package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the coin overview row (layout item_coin_overview), which binds no variable; its root is a RelativeLayout. */
public class ItemCoinOverviewBinding extends EmptyBinding {
    public ItemCoinOverviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
