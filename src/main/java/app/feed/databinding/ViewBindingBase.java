package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings with no bound variables; the constructor forwards only to its superclass.
 */
public abstract class ViewBindingBase extends ViewDataBinding {

    public ViewBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }
}
