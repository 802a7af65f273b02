/*
 * Abstract ViewDataBinding base with no fields of its own. It passes the binding component, root
 * view and local field count to the superclass.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

    public ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
