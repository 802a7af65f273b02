/*
 * Binds a crypto list card. When its Card changes, the card's items and card type go to the
 * recycler view helper, and the same card type drives the footer helper. Bit 1 marks a new item
 * and bit 2 a full refresh, and one branch handles both. The constructor calls the base with 0
 * observed fields and then maps its three slots itself.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public final class CryptoItemsBinding extends FeedItemBindingBase {
    public long mDirtyFlags;

    public final RecyclerView cryptoItemsList;

    public final LinearLayout footerLayout;

    @Override
    public final void setItem(Card item) {
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    public CryptoItemsBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.cryptoItemsList = ((RecyclerView) bindings[1]);
        this.cryptoItemsList.setTag(null);
        this.footerLayout = ((LinearLayout) bindings[2]);
        this.footerLayout.setTag(null);
        setRootTag(view);
        synchronized(this) {
            // Bit 2 requests the first pass. With no item set yet, null values are passed to both
            // helpers.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Card item = this.item;
        String itemCardType = null;
        List<FeedItem> itemItems = null;
        // Mask 3 joins bit 1 and bit 2. setItem gives 1 & 3 = 1 and invalidateAll gives 2 & 3 = 2,
        // and either one refreshes both the list and the footer.
        long dirtyFlagsForItem = dirtyFlags & 3L;
        if (dirtyFlagsForItem != 0L && item != null) {
            itemCardType = item.getCardType();
            itemItems = item.getItems();
        }
        if (dirtyFlagsForItem != 0L) {
            Card.setCryptoItems(this.cryptoItemsList, itemItems, itemCardType);
            // The footer call uses the same card type as the list plus a fixed string, so the
            // footer follows every item change.
            Card.setShowAd(this.footerLayout, itemCardType, "crypto_home_native_footer");
        }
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
        // Returns true only for the item id; any other id returns false, and a value that is not a
        // Card fails the cast.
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
        // No observable fields are watched, so this never requests a rebind.
        return false;
    }
}
