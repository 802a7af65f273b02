/*
 * Binds a coin card layout to a Card. The feed item setter records a dirty bit and asks for a
 * rebind, and executeBindings later pushes the card's coin name, image link and item list into the
 * views. Dirty bits live in mDirtyFlags and are guarded by the instance lock: bit 1 marks a new
 * feed item and bit 4 marks a full refresh, which also applies fonts and the badge setup. The
 * constructor maps five layout slots, clears their tags and schedules that first full refresh.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public final class CoinCardBinding extends TabItemBaseBinding {

    public final LinearLayout alertsList;
    public long mDirtyFlags;

    public final AppCompatImageView image;

    @Override
    public final void setFeedItem(Card feedItem) {
        this.feedItem = feedItem;
        synchronized(this) {
            // Bit 1 is the only bit this setter owns; OR-ing it in keeps any full-refresh bit that
            // is already pending.
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    public CoinCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    // receives the layout's views, mapped once by the public constructor
    private CoinCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, ((TextView) bindings[2]), ((AppCompatTextView) bindings[4]));
        // Setting -1 marks every bit dirty while the constructor runs; it is narrowed to bit 4
        // below.
        this.mDirtyFlags = -1;
        this.tabText.setTag(null);
        this.badgeText.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.image = ((AppCompatImageView) bindings[1]);
        this.image.setTag(null);
        this.alertsList = ((LinearLayout) bindings[3]);
        this.alertsList.setTag(null);
        setRootTag(view);
        synchronized(this) {
            this.mDirtyFlags = 4L;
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
        // The flags are copied and cleared under one lock, so a setter that runs during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Card feedItem = this.feedItem;
        // Mask 5 is bit 1 or bit 4. For example, after setFeedItem alone the flags are 1 and 1 & 5
        // = 1, so the text, image and list are rebound while the font block below is skipped.
        long dirtyFlagsForFeedItem = dirtyFlags & 5L;
        String feedItemsImageLink = null;
        List<FeedItem> feedItems = null;
        String feedItemsCoinName = null;
        // A null card leaves all three values null, and they are still pushed to the views below
        // rather than skipped.
        if (dirtyFlagsForFeedItem != 0L && feedItem != null) {
            feedItemsImageLink = feedItem.getImageLink();
            feedItems = feedItem.getItems();
            feedItemsCoinName = feedItem.getCoinName();
        }
        if (dirtyFlagsForFeedItem != 0L) {
            TextViewBindingAdapter.setText(this.tabText, feedItemsCoinName);
            Card.loadImage(this.image, feedItemsImageLink, false, null);
            Card.setSeldaDorList(this.alertsList, feedItems);
        }
        // Runs only on a full refresh, because none of these calls depend on the card.
        if ((dirtyFlags & 4L) != 0L) {
            FeedItem.setFontFamily(this.tabText, 0, true);
            Card.checkForCryptoApp(this.badgeText, true);
            FeedItem.setFontFamily(this.badgeText, 0, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the feedItem id. The value must be a Card or null, or the cast
        // throws ClassCastException.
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
        // No observable fields are watched, so a field change never requests a rebind here.
        return false;
    }
}
