/*
 * Shows a title and subtitle taken from an EmptySetHolder and applies fonts to both views.
 * setVariable stores the holder and marks bit 1; invalidateAll and construction mark bit 4.
 * executeBindings writes the texts when either bit is set, and the fonts only for bit 4.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feed.EmptySetHolder;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class FeedTitleBinding extends AbstractTextPairBinding {

    /**
     * Bit 1 is the item and bit 4 is the one-time font setup.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmptySetHolder item = this.item;
        String titleText = null;
        // Mask 5 is bits 1 and 4: setting an item (1) rewrites both texts, and an invalidation (4)
        // rewrites them too before the fonts. A null item writes null to both views.
        if ((dirtyFlags & 5) != 0) {
            if (item != null) {
                title = item.title;
                titleText = item.subtitle;
            } else {
                title = null;
            }
            if ((dirtyFlags & 5) != 0) {
                TextViewBindingAdapter.setText(titleView, title);
                TextViewBindingAdapter.setText(subtitleView, titleText);
            }
        }
        if ((dirtyFlags & 4) != 0) {
            // The title gets true as the last argument and the subtitle gets false.
            FeedItem.setFontFamily(titleView, 0, true);
            FeedItem.setFontFamily(subtitleView, 0, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public FeedTitleBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 is the root row, 1 the title and 2 the subtitle.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private FeedTitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1], (TextView) bindings[2]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        ((LinearLayout) bindings[0])
                .setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Replaces the -1 initial value, so the first pass applies both the fonts and the
            // texts.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves state unchanged; a value that is not an
        // EmptySetHolder throws ClassCastException at the cast.
        if (com.calvetec.newsfeedsdk.BR.item != variableId) {
            return false;
        }
        this.item = (EmptySetHolder) variable;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
