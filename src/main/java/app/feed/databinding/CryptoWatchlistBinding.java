/*
 * Binds a crypto watchlist card: a Card's items and card type fill the RecyclerView and decide
 * whether the ad container is shown. setFeed sets bit 1 of dirtyFlags and schedules a rebind.
 * executeBindings snapshots and clears the flags under the lock, applies one-time styling when bit
 * 2 is set, and refreshes the list and ad when bit 1 or 2 is set. Views come from mapBindings,
 * with one untagged view placed by its id.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public final class CryptoWatchlistBinding extends AbstractFeedCardBinding {
    /**
     * Maps one layout view id to slot 6 of the lookup array; that view becomes the container
     * passed to the base class.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public final LinearLayout adContainer;
    public final TextView subtitleView;
    public final AppCompatTextView titleView;
    public final RecyclerView watchlistList;
    /**
     * Bit 1 means the feed changed and bit 2 means rebind everything. The constructor and
     * invalidateAll reset the value to 2.
     */
    public long dirtyFlags = -1L;

    static {
        sparseIds.put(2131362033, 6);
    }

    public CryptoWatchlistBinding(DataBindingComponent component, View view) {
        // Seven slots: 0 to 5 hold tagged views, whose tags are cleared below, and slot 6 comes
        // from sparseIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sparseIds));
    }

    private CryptoWatchlistBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (LinearLayout)views[6], (CardView)views[2]);
        this.card.setTag((Object)null);
        ((LinearLayout)views[0]).setTag((Object)null);
        this.watchlistList = (RecyclerView)views[1];
        this.watchlistList.setTag((Object)null);
        this.titleView = (AppCompatTextView)views[3];
        this.titleView.setTag((Object)null);
        this.subtitleView = (TextView)views[4];
        this.subtitleView.setTag((Object)null);
        this.adContainer = (LinearLayout)views[5];
        this.adContainer.setTag((Object)null);
        this.setRootTag(view);
        synchronized(this) {
            // Starting at 2 makes the first executeBindings apply the fonts and card styling, and
            // also run the list and ad setup, even if setFeed was never called.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        List items;
        String cardType;

        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Card feedCard = this.feed;
        long changed = flags & 3L;
        // Both values stay null when the feed is null. For example, with flags 2 and no feed,
        // setCryptoWatchlist and setShowAd still run, but with null items and type.
        if (changed != 0L && feedCard != null) {
            cardType = feedCard.getCardType();
            items = feedCard.getItems();
        } else {
            items = null;
            cardType = null;
        }

        // Bit 2 is only set on the first bind.
        if ((flags & 2L) != 0L) {
            Card.checkForCryptoApp(this.card, true);
            FeedItem.setFontFamily(this.titleView, 0, false);
            FeedItem.setFontFamily(this.subtitleView, 0, false);
        }
        if (changed != 0L) {
            Card.setCryptoWatchlist(this.watchlistList, items, cardType);
            // Whether the ad shows is recomputed from cardType with a fixed string key each time
            // the feed changes or a full rebind runs.
            Card.setShowAd(this.adContainer, cardType, "crypto_home_native");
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
    public final void setFeed(Card feed) {
        this.feed = feed;
        synchronized(this) {
            // OR keeps a pending full rebind. For example, setFeed before the first pass leaves
            // flags at 3, so both branches of executeBindings run.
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
        // Any other id returns false without storing anything; a non-Card value throws
        // ClassCastException in the cast.
        if (com.calvetec.newsfeedsdk.BR.feed == variableId) {
            setFeed((Card) variable);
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
