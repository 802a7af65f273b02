/*
 * Binds a layout whose root RelativeLayout carries no variables. The constructor clears the root's
 * tag and sets one pending bit, and executeBindings only clears the flags, so hasPendingBindings
 * stays true until the first pass runs.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyBinding extends AbstractEmptyBinding {
    public long dirtyFlags = -1L;

    public EmptyBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // A single slot for the root view; no id map is passed, since no untagged view needs
        // placing.
        Object[] views = ViewDataBinding.mapBindings(component, view, 1, null, null);
        ((RelativeLayout)views[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * The views of root's tree tagged for binding, by index (the id map places the untagged ones):
     * ViewDataBinding.mapBindings for the mapper, which is no binding.
     */
    public static Object[] i(View root, int count, android.util.SparseIntArray viewsWithIds) {
        return mapBindings(null, root, count, null, viewsWithIds);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            long flags = this.dirtyFlags;

            return flags != 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
