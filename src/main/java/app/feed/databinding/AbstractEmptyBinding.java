/*
 * Base for a binding with no variables; the constructor only passes the component, root view and
 * observed-field count up to ViewDataBinding.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEmptyBinding extends ViewDataBinding {

    public AbstractEmptyBinding(Object component, View view, int fieldCount) {
        super(component, view, fieldCount);
    }
}
