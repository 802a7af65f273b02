package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.feed.databinding.EmptyBinding;

/** Binding of the crypto learn tab (layout item_crypto_learn_tab), which binds no variable; its root is a RelativeLayout. */
public class ItemCryptoLearnTabBinding extends EmptyBinding {
    public ItemCryptoLearnTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
