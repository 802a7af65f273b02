/*
 * Binds a card's item list into a RecyclerView: setFeedItem stores the card, sets bit 1 and
 * requests a rebind, and executeBindings passes the card's items to Card.setFeedPostsCategory. Bit
 * 2 marks a full rebind from the constructor or invalidateAll, and mask 3 runs the call for either
 * bit.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public final class FeedPostsBindingImpl extends FeedBindingBase {

    public final RecyclerView feedList;

    public long dirtyFlags = -1;

    public FeedPostsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped; slot 0 is the root, which here is the RecyclerView itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FeedPostsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        feedList = (RecyclerView) bindings[0];
        this.feedList.setTag(null);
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
            // Copying and clearing under the lock lets a setter that runs during binding queue a
            // new pass rather than be lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Card feedItem = this.mFeedItem;
        List<FeedItem> items;

        // A null card is not skipped: items stays null and setFeedPostsCategory still receives
        // null, for example after setFeedItem(null).
        if ((dirtyFlags & 3L) != 0 && feedItem != null) {
            items = feedItem.getItems();
        } else {
            items = null;
        }

        if ((dirtyFlags & 3L) != 0) {
            Card.setFeedPostsCategory(this.feedList, items);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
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
