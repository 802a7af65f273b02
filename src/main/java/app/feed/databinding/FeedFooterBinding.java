/*
 * Binds a footer holding one title view whose only bound work is applying a font family, once
 * after creation or after invalidateAll. It takes no variables, so setVariable always returns
 * false.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class FeedFooterBinding extends CardBaseBinding {

    public final TextView title;
    /**
     * Bit 1 is the only bit used, and it stands for the font setup.
     */
    public long dirtyFlags;

    @Override
    public void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Runs only when bit 1 was pending, so later rebinds without an invalidation leave the
        // font alone.
        if ((localFlags & 1) != 0) {
            FeedItem.setFontFamily(title, 0, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public FeedFooterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // -1 covers the view mapping, and is reset to 1 before the first rebind.
        dirtyFlags = -1L;
        // One slot is mapped, holding the title at index 0.
        Object[] childViews = ViewDataBinding.mapBindings(component, root, 1, null, null);
        title = (TextView) childViews[0];
        title.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
