/*
 * Binds a podcast row from a Card. It walks to the first FeedItem, then its content, then the
 * first image of the first image group, and passes title and description to Card.setTitle, the
 * publisher name to descriptionView and the image URL to Card.loadImage. Each step uses
 * getFromList or a null check, so a missing list or object yields null further down rather than an
 * exception. Feed changes set bit 1 and full rebinds set bit 8, while position and presenter set
 * bits 2 and 4 and are only used when the row is clicked.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;
import callback.BindingClickHandler;
import callback.BindingClickListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedImage;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public final class ItemCryptoPodcastsBinding extends AbstractFeedItemBinding implements BindingClickHandler {
    /**
     * Source id 1; it is attached to the root view on the first bind.
     */
    public final BindingClickListener clickListener;
    public long dirtyFlags = -1L;
    public final LinearLayout root;
    public final TextView descriptionView;
    public final AppCompatTextView titleView;

    public ItemCryptoPodcastsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private ItemCryptoPodcastsBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (AppCompatImageView)views[1]);
        this.root = (LinearLayout)views[0];
        this.root.setTag((Object)null);
        this.titleView = (AppCompatTextView)views[2];
        this.titleView.setTag((Object)null);
        this.descriptionView = (TextView)views[3];
        this.descriptionView.setTag((Object)null);
        this.icon.setTag((Object)null);
        this.setRootTag(view);
        this.clickListener = new BindingClickListener(this, 1, 0);
        synchronized(this) {
            // 8 forces the first pass to attach the click listener, set fonts and run the content
            // branch, since 9 & 8 is nonzero.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        Card feedCard = this.feed;
        Integer itemPosition = this.position;
        // Read at click time; a null position or card is passed through unchanged, and a null
        // handler makes the click a no-op.
        FeedClickHandler clickHandler = this.presenter;
        if (clickHandler != null) {
            clickHandler.onItemClick(view, itemPosition, feedCard);
        }

    }

    @Override
    public final void executeBindings() {
        long flags;
        String title;
        String description;
        String publisherName;
        String imageUrl;

        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Card feedCard = this.feed;
        // 9 covers bit 1 (feed) and bit 8 (full rebind). A position or presenter change alone
        // skips the content: for example, flags 4 gives 9 & 4 = 0.
        long changed = flags & 9L;
        if (changed != 0L) {
            List<FeedItem> items;
            if (feedCard != null) {
                items = feedCard.getItems();
            } else {
                items = null;
            }

            FeedItem firstItem;
            if (items != null) {
                // getFromList returns null for an empty list or out-of-range index, so a Card with
                // no items leaves firstItem null and every later value null.
                firstItem = ViewDataBinding.getFromList(items, 0);
            } else {
                firstItem = null;
            }

            FeedContent content;
            if (firstItem != null) {
                publisherName = firstItem.getPublisherName();
                content = firstItem.getContent();
            } else {
                content = null;
                publisherName = null;
            }

            List<List<FeedImage>> images;
            if (content != null) {
                description = content.getDescription();
                images = content.getImages();
                title = content.getTitle();
            } else {
                title = null;
                description = null;
                images = null;
            }

            // The first image of the first image group is shown.
            List firstGroup;
            // images is a list of groups; index 0 is the first group.
            if (images != null) {
                firstGroup = (List)ViewDataBinding.getFromList(images, 0);
            } else {
                firstGroup = null;
            }

            FeedImage firstImage;
            if (firstGroup != null) {
                firstImage = (FeedImage)ViewDataBinding.getFromList(firstGroup, 0);
            } else {
                firstImage = null;
            }

            // For example, images [[a, b], [c]] yields a's URL, while [] or [[]] yields null.
            imageUrl = firstImage != null ? firstImage.getUrl() : null;
        } else {
            title = null;
            publisherName = null;
            description = null;
            imageUrl = null;
        }

        // Bit 8 is only set on the first bind.
        if ((flags & 8L) != 0L) {
            this.root.setOnClickListener(this.clickListener);
            FeedItem.setFontFamily(this.titleView, 0, false);
            FeedItem.setFontFamily(this.descriptionView, 0, false);
        }
        if (changed != 0L) {
            // Title and description both go to Card.setTitle for the title view, while
            // descriptionView shows the publisher name.
            Card.setTitle(this.titleView, title, description);
            TextViewBindingAdapter.setText(this.descriptionView, publisherName);
            Card.loadImage(this.icon, imageUrl, false, null);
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
            // OR-ing keeps a pending full rebind (bit 8) intact.
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setPresenter(ActionListener listener) {
        // The cast is checked only at runtime, so only FeedClickHandler instances are accepted.
        this.presenter = (FeedClickHandler)listener;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids are checked in the order feed, position, presenter. An unmatched id returns false
        // and stores nothing.
        if (com.calvetec.newsfeedsdk.BR.feed == variableId) {
            setFeed((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.presenter == variableId) {
            setPresenter((ActionListener) variable);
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
