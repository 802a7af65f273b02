/*
 * Binds a card's items into a reels RecyclerView held inside a NestedScrollableHost: setFeedItem
 * stores the card, sets bit 1 and requests a rebind, and executeBindings passes the items to
 * Card.setFeedReels. The constructor and invalidateAll set bit 2 for a full rebind, and mask 3
 * runs the call for either bit.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.calvetec.newsfeedsdk.utils.NestedScrollableHost;

import java.util.List;

public final class ReelsBindingImpl extends ReelsBindingBase {

    public final RecyclerView reelsList;

    public long dirtyFlags = -1;

    public ReelsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the NestedScrollableHost root and slot 1 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ReelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((NestedScrollableHost) bindings[0]).setTag(null);
        this.reelsList = (RecyclerView) bindings[1];
        this.reelsList.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a change made during binding for the next pass.
            this.dirtyFlags = 0;
        }

        Card feedItem = this.mFeedItem;
        List<FeedItem> items;

        // With no card, the list still gets a call with null items; for example, setFeedItem(null)
        // sets bit 1 and passes null.
        if ((dirtyFlags & 3L) != 0 && feedItem != null) {
            items = feedItem.getItems();
        } else {
            items = null;
        }

        if ((dirtyFlags & 3L) != 0) {
            Card.setFeedReels(this.reelsList, items);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setFeedItem(Card item) {
        this.mFeedItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits; 2 lies inside mask 3, so the list is rebound.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.calvetec.newsfeedsdk.BR.feedItem == variableId) {
            setFeedItem((Card) variable);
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
