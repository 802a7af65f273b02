package app.feed.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables; its root is the only slot.
 */
public final class EmptyBinding extends AbstractEmptyBinding {
    public long dirtyFlags = -1L;

    public EmptyBinding(DataBindingComponent component, View view) {
        super(view, 0, component);
        Object[] views = ViewDataBinding.i(view, 1, null);
        ((RelativeLayout)views[0]).setTag((Object)null);
        this.m(view);
        synchronized(this) {
            // Bit 1 marks the first pass. No setter in this class adds bits, so after that pass
            // the flags stay 0.
            this.dirtyFlags = 1L;
        }

        this.j();
    }

    @Override
    public final void d() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean g() {
        synchronized(this) {
            long flags = this.dirtyFlags;

            return flags != 0L;
        }

    }
}
