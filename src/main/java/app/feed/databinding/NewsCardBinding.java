/*
 * Binds a Card to a news card layout and sends clicks on the card and its action view to a
 * FeedClickHandler. The item, position and callback setters, also reached through setVariable,
 * each store a value, set a dirty bit and request a rebind. executeBindings then copies the card's
 * first FeedItem, that item's content and the first media URL into the views. Position and
 * callback are read by onClick at click time rather than during binding.
 */
package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.feed.FeedClickHandler;
import callback.BindingClickHandler;
import callback.BindingClickListener;
import app.callbacks.ActionListener;

public final class NewsCardBinding extends NewsItemBindingBase implements BindingClickHandler {
    public final CircleImageView profileImage;

    public final CardView cardView;

    public final AppCompatTextView actionView;

    public long dirtyFlags;

    /**
     * Each listener is built with this binding as its handler and a distinct id, 2 for the action
     * view and 1 for the card, matching the cases in onClick.
     */
    public final BindingClickListener actionListener;
    public final BindingClickListener cardListener;

    public NewsCardBinding(DataBindingComponent DataBindingComponent, View rootView) {
        // mapBindings runs before the private constructor so its seven slots can supply the
        // base-class views to super, which Java requires to be the first statement.
        this(DataBindingComponent, rootView, ViewDataBinding.mapBindings(DataBindingComponent, rootView, 7, null, null));
    }

    private NewsCardBinding(DataBindingComponent DataBindingComponent, View rootView, Object[] objects) {
        // Slots: 0 card, 1 image, 2 subtitle, 3 profile image, 4 title, 5 footer, 6 action text.
        super(DataBindingComponent, rootView, (AppCompatTextView) objects[5], (AppCompatImageView) objects[1], (AppCompatTextView) objects[4], (AppCompatTextView) objects[2]);
        dirtyFlags = -1;
        this.footerView.setTag(null);
        this.imageView.setTag(null);
        cardView = (CardView) objects[0];
        cardView.setTag(null);
        profileImage = (CircleImageView) objects[3];
        profileImage.setTag(null);
        actionView = (AppCompatTextView) objects[6];
        actionView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(rootView);
        actionListener = new BindingClickListener(this, 2, 0);
        cardListener = new BindingClickListener(this, 1, 0);
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so bits set by a setter during this
            // pass trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Card item = this.item;
        List<FeedItem> itemItems = null;
        String itemGetCardType = null;
        FeedItem firstItem = null;
        String publisherProfilePic = null;
        String publisherName = null;
        FeedContent content = null;
        List<String> mediaList = null;
        String description = null;
        String caption = null;
        String title = null;
        String firstMedia = null;

        // 0x11 joins the item bit 0x1 and the full-refresh bit 0x10; position (0x2) or callback
        // (0x4) alone leave the views untouched, because onClick reads those fields directly.
        long dirtyFlagsValue0 = 0x11L & dirtyFlags;
        if (dirtyFlagsValue0 != 0) {
            if (item != null) {
                // read item.items
                itemItems = item.getItems();
                // read item.cardType
                itemGetCardType = item.getCardType();
            }
            if (itemItems != null) {
                // getFromList returns null for an empty or null list instead of throwing, so a
                // card with no items binds null values down the chain.
                firstItem = ViewDataBinding.getFromList(itemItems, 0);
            }
            if (firstItem != null) {
                publisherProfilePic = firstItem.getPublisherProfilePic();
                content = firstItem.getContent();
                publisherName = firstItem.getPublisherName();
            }

            if (content != null) {
                mediaList = content.getMediaList();
                description = content.getDescription();
                caption = content.getCaption();
                title = content.getTitle();
            }

            if (mediaList != null) {
                // read content.mediaList[0]
                firstMedia = ViewDataBinding.getFromList(mediaList, 0);
            }
        }
        if (dirtyFlagsValue0 != 0) {
            TextViewBindingAdapter.setText(this.footerView, caption);
            // The card type is passed along with the first media URL; the profile image call
            // passes a fixed resource id and the publisher name.
            Card.loadImage(this.imageView, firstMedia, false, itemGetCardType);
            Card.loadImage(this.profileImage, publisherProfilePic, 2131363768, publisherName);
            TextViewBindingAdapter.setText(this.titleView, publisherName);
            Card.setTitle(this.subtitleView, title, description);
        }
        // Only the full-refresh pass attaches the click listeners, so clicks do nothing until the
        // first bind has run; the title passes true as the last font argument, and the other texts
        // pass false.
        if ((dirtyFlags & 0x10L) != 0) {
            FeedItem.setFontFamily(this.footerView, 0, false);
            this.cardView.setOnClickListener(cardListener);
            this.actionView.setOnClickListener(actionListener);
            FeedItem.setFontFamily(this.actionView, 0, false);
            FeedItem.setFontFamily(this.titleView, 0, true);
            FeedItem.setFontFamily(this.subtitleView, 0, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Both ids make the same call; a null callback drops the click, and position may still be
        // null.
        switch(sourceId) {
            case 1: {
                boolean hasCallback = false;
                Integer position = this.position;
                FeedClickHandler callback = this.callback;

                hasCallback = (callback) != (null);
                if (hasCallback) {
                    callback.onItemClicked(position, callbackArg);
                }
            }
            break;
            case 2: {
                boolean hasCallback = false;
                Integer position = this.position;
                FeedClickHandler callback = this.callback;

                hasCallback = (callback) != (null);
                if (hasCallback) {
                    callback.onItemClicked(position, callbackArg);
                }
            }
            break;
        }
    }

    @Override
    public void setItem(Card Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyChange alerts observers of this binding before the rebind is requested.
        notifyChange();
        requestRebind();
    }

    @Override
    public void setCallback(ActionListener Callback) {
        // The cast throws ClassCastException for a listener that is not a FeedClickHandler.
        this.callback = (FeedClickHandler) Callback;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which clears pending item, position and callback bits;
            // since the 0x11 mask includes 0x10, the item is still rebound.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is checked against item, callback and position in turn, and the value is cast to
        // that setter's type; any other id returns false and changes nothing.
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.callback == variableId) {
            setCallback((ActionListener) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.position == variableId) {
            setPosition((Integer) variable);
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
