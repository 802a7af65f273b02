package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Has no bound values. d() only clears the flag, so g() is true just until the first pass.
 */
public final class TextBinding extends ViewBindingBase {

    public long mDirtyFlags = -1L;

    public TextBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.i(view, 1, null));
    }

    private TextBinding(DataBindingComponent dataBindingComponent, View view, Object[] _bindings) {
        super(view, 0, dataBindingComponent);
        TextView _cxTitle = (TextView) _bindings[0];
        _cxTitle.setTag(null);
        m(view);
        synchronized (this) {
            // Bit 1 marks the first bind. Nothing else ever sets a bit here.
            mDirtyFlags = 1L;
        }
        j();
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
