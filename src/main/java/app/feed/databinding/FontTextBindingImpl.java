/*
 * Applies the title's font on each full rebind: the constructor and invalidateAll set bit 1 and
 * request a rebind, and executeBindings calls FeedItem.setFontFamily on the title when that bit is
 * set. There are no variables, so setVariable rejects every id.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class FontTextBindingImpl extends FontTextBindingBase {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362463, 2);
        sViewsWithIds.put(2131362824, 3);
    }

    public FontTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 (root layout) and 1 (title) are found by binding tag; 2 (icon) and 3
        // (divider) are found through the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FontTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing before binding keeps any rebind requested during setFontFamily for the next
            // pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            FeedItem.setFontFamily(this.titleText, 0, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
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
        // Returning false tells the caller that no variable with that id exists here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
