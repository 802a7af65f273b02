/*
 * Binding for a layout whose only view is a TextView root. It has no variables or expressions, so
 * executeBindings only clears the dirty bits. The constructor and invalidateAll set bit 1 and
 * request a rebind, and after that bind hasPendingBindings returns false.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextBinding extends ViewBindingBase {

    public long mDirtyFlags = -1L;

    public TextBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    private TextBinding(DataBindingComponent dataBindingComponent, View view, Object[] _bindings) {
        super(dataBindingComponent, view, 0);
        // The TextView tag is cleared, but the view is not kept in a field because nothing binds
        // to it.
        TextView _cxTitle = (TextView) _bindings[0];
        _cxTitle.setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply, so a bind only marks the work as done.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
