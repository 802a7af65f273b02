package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Adds nothing and passes its three arguments unchanged to ViewDataBinding.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
    public CardBaseBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
