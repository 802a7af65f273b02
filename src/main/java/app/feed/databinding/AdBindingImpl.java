/*
 * Binds an ad row: setItems stores the list, sets bit 2 and requests a rebind, and executeBindings
 * then calls Card.loadAd with the container, the id of the card's first item and the list. The
 * constructor and invalidateAll set bit 4, the only bit that also reapplies the label font; mask 7
 * covers bits 1, 2 and 4.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.ArrayList;
import java.util.List;

public final class AdBindingImpl extends AdBindingBase {

    @NonNull
    public final AppCompatTextView labelText;
    /**
     * Pending-change bits; the -1 start is replaced by 4 in the constructor before any rebind is
     * requested.
     */
    public long dirtyFlags = -1L;

    public AdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are filled from the layout's binding tags: slot 0 is the ad container and slot
        // 1 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private AdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.adContainer.setTag(null);
        this.labelText = (AppCompatTextView) bindings[1];
        this.labelText.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a setter running during this pass queues another
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Card feedItem = this.mFeedItem;
        ArrayList items = this.mItems;

        String itemId = null;
        // getFromList returns null for an empty list, so a card with no items leaves itemId null
        // and loadAd still runs.
        if ((dirtyFlags & 7L) != 0 && feedItem != null) {
            List<FeedItem> items2 = feedItem.getItems();
            if (items2 != null) {
                FeedItem item = ViewDataBinding.getFromList(items2, 0);
                if (item != null) {
                    itemId = item.getId();
                }
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            Card.loadAd(this.adContainer, true, itemId, items);
        }

        // For example, setItems gives flags 2: 2 & 7 is non-zero, so the ad reloads, but 2 & 4 is
        // 0, so the font is left alone.
        if ((dirtyFlags & 4L) != 0) {
            FeedItem.setFontFamily(this.labelText, 0, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setItems(@Nullable ArrayList items) {
        this.mItems = items;
        synchronized (this) {
            this.dirtyFlags |= 2L;

        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.calvetec.newsfeedsdk.BR.items == variableId) {
            setItems((ArrayList) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
