/*
 * Gives the full item list of the bound Card to Card.setPopularAccounts for a RecyclerView inside
 * a NestedScrollableHost. setItem stores the card, sets bit 1 and requests a rebind. The
 * constructor and invalidateAll set bit 2. Either bit triggers the same single list update, and
 * there is no separate step for a full bind only. setVariable routes the BR.item id to setItem.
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

public final class PopularAccountsBinding extends ItemBindingBase {

    /**
     * Bit 1 means the item changed and bit 2 means a full bind. The value -1 holds only until the
     * constructor sets 2.
     */
    public long mDirtyFlags = -1L;
    public final RecyclerView accountsRecyclerView;

    public PopularAccountsBinding(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: the NestedScrollableHost root at 0 and the RecyclerView at 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    private PopularAccountsBinding(DataBindingComponent dataBindingComponent, View view, Object[] _bindings) {
        // No observable local fields are registered.
        super(dataBindingComponent, view, 0);
        NestedScrollableHost _nestedScrollableHost = (NestedScrollableHost) _bindings[0];
        _nestedScrollableHost.setTag(null);
        accountsRecyclerView = (RecyclerView) _bindings[1];
        accountsRecyclerView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final Card dataItem = item;
        List<FeedItem> dataItemPopularAccounts = null;
        // Mask 3 is bit 1 or bit 2. A null card passes a null list to setPopularAccounts.
        if ((dirtyFlags & 3L) != 0L) {
            if (dataItem != null) {
                dataItemPopularAccounts = dataItem.getItems();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            Card.setPopularAccounts(accountsRecyclerView, dataItemPopularAccounts);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setItem(Card _item) {
        // The field is stored before the bit is set, so the rebind sees the new card.
        item = _item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item id is accepted. A value that is not a Card throws ClassCastException.
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((Card) variable);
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
