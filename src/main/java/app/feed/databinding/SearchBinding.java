/*
 * Binds the search screen layout, which has no variables. The constructor finds ten untagged views
 * by id and hands eight of them to AbstractSearchBinding, and every executeBindings pass just
 * clears the dirty flag. Only the root LinearLayout at slot 0 is tagged.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class SearchBinding extends AbstractSearchBinding {
    /**
     * Maps ten layout view ids to slots 1 to 10 of the lookup array; slot 0 is the tagged root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(2131362616, 1);
        viewIds.put(2131363691, 2);
        viewIds.put(2131362097, 3);
        viewIds.put(2131362741, 4);
        viewIds.put(2131362517, 5);
        viewIds.put(2131362409, 6);
        viewIds.put(2131363240, 7);
        viewIds.put(2131362707, 8);
        viewIds.put(2131363440, 9);
        viewIds.put(2131363443, 10);
    }

    public SearchBinding(DataBindingComponent component, View view) {
        // Eleven slots: the root plus the ten mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, viewIds));
    }

    private SearchBinding(DataBindingComponent component, View view, Object[] views) {
        // Slots pair with parameters as 3 back button, 6 search input, 5 container, 8 empty text,
        // 7 progress bar, 9 result list, 10 retry button and 2 header text. Changing viewIds means
        // changing these indices too, or a cast fails or the wrong view is stored.
        super(component, view, (AppCompatImageView)views[3], (AppCompatEditText)views[6], (FrameLayout)views[5], (AppCompatTextView)views[8], (ProgressBar)views[7], (RecyclerView)views[9], (AppCompatButton)views[10], (AppCompatTextView)views[2]);
        ((LinearLayout)views[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized(this) {
            // Bit 1 keeps hasPendingBindings true until the first pass clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
