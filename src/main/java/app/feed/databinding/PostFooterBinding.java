package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the Telegram channel card (layout item_telegram_card), which binds no variable; its root is a RelativeLayout. */
public class PostFooterBinding extends EmptyBinding {
    public PostFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
