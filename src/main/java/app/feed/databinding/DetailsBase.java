package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a feed row's binding; DetailsHolder binds only its root.
 */
public abstract class DetailsBase extends ViewDataBinding {

    public DetailsBase(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
