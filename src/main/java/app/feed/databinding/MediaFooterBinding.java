package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a feed row's binding; MediaFooterHolder binds only its root.
 */
public abstract class MediaFooterBinding extends ViewDataBinding {

    public MediaFooterBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
