/*
 * Binds a video card: a thumbnail, a title with caption, a duration and a publisher taken from the
 * first entry of a Card, plus a click listener on the row that reports the tap to a
 * FeedClickHandler. setItem, setHandler and setPosition record bits in dirtyFlags. executeBindings
 * walks from the card to its first item, that item's content and the first image of the first
 * image row, tolerating null or empty at each step, and writes only the views whose bits are set.
 * Taps read item, position and handler when they happen, so changing the handler or position needs
 * no view write.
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
import callback.BindingClickHandler;
import callback.BindingClickListener;
import app.callbacks.ActionListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedImage;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public final class FeedVideoItemBinding extends FeedImageBinding implements BindingClickHandler {
    public final LinearLayout root;
    public final AppCompatTextView titleView;
    public final TextView durationView;
    public final TextView publisherView;
    /**
     * Bits: 1 is item, 2 position, 4 handler and 16 the one-time setup of the listener and fonts;
     * read and written under this object's monitor.
     */
    public long dirtyFlags;
    public final BindingClickListener clickListener;

    @Override
    public void onClick(int which, View view) {
        Card item = this.item;
        Integer position = this.position;
        FeedClickHandler handler = this.handler;
        if (handler != null) {
            handler.onItemClick(view, position, item);
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so a set made during the pass schedules another one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Card item = this.item;

        String title;
        String caption;
        String duration;
        String publisherName;
        String imageUrl;

        // Mask 17 is bits 1 and 16, so a new item or a full invalidation reruns the extraction;
        // bits 2 and 4 alone skip it.
        if ((flags & 17) != 0) {
            List<FeedItem> listItems;
            if (item != null) {
                listItems = item.getItems();
            } else {
                listItems = null;
            }

            FeedItem feedItem;
            if (listItems != null) {
                // getFromList gives null for a null list or an out-of-range index, so an empty
                // item list ends the chain with every text and the url null.
                feedItem = ViewDataBinding.getFromList(listItems, 0);
            } else {
                feedItem = null;
            }

            FeedContent feedContent;
            if (feedItem != null) {
                feedContent = feedItem.getContent();
                publisherName = feedItem.getPublisherName();
            } else {
                publisherName = null;
                feedContent = null;
            }

            List<List<FeedImage>> images;
            if (feedContent != null) {
                duration = feedContent.getDuration();
                caption = feedContent.getDescription();
                images = feedContent.getImages();
                title = feedContent.getTitle();
            } else {
                title = null;
                duration = null;
                caption = null;
                images = null;
            }

            // Only the first image of the first image row is shown
            List<FeedImage> firstRow;
            if (images != null) {
                // For images [[a, b], [c]] this picks the row [a, b] and then a; an empty outer or
                // inner list yields a null url.
                firstRow = ViewDataBinding.getFromList(images, 0);
            } else {
                firstRow = null;
            }

            FeedImage firstImage;
            if (firstRow != null) {
                firstImage = ViewDataBinding.getFromList(firstRow, 0);
            } else {
                firstImage = null;
            }

            if (firstImage != null) {
                imageUrl = firstImage.getUrl();
            } else {
                imageUrl = null;
            }

        } else {
            // These assignments only initialise the locals; the values are used solely under mask
            // 17.
            publisherName = duration = caption = title = imageUrl = null;
        }

        // Bit 16 is set only by the constructor and invalidateAll, so the listener and fonts are
        // not reapplied on each item change.
        if ((flags & 16) != 0) {
            this.root.setOnClickListener(this.clickListener);
            FeedItem.setFontFamily(this.titleView, 0, false);
            FeedItem.setFontFamily(this.durationView, 0, false);
            FeedItem.setFontFamily(this.publisherView, 0, false);
        }

        if ((flags & 17) != 0) {
            // Title and caption both go to the single title view through Card.setTitle.
            Card.setTitle(this.titleView, title, caption);
            Card.setPodcastDuration(this.durationView, duration);
            TextViewBindingAdapter.setText(this.publisherView, publisherName);
            // Called even when the url is null.
            Card.loadImage(this.image, imageUrl, false, null);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public FeedVideoItemBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: 0 is the root row, 1 the image, 2 the title, 3 the duration and 4 the
        // publisher.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private FeedVideoItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The image goes to the parent because that class owns the final image field.
        super(bindingComponent, view, (AppCompatImageView) bindings[1]);
        // -1 marks everything dirty while the views are collected, and is replaced by 16 before
        // the first rebind.
        dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.durationView = (TextView) bindings[3];
        this.durationView.setTag(null);
        this.publisherView = (TextView) bindings[4];
        this.publisherView.setTag(null);
        this.image.setTag(null);
        setRootTag(view);
        // Created with this binding as its handler, so row taps arrive at onClick.
        clickListener = new BindingClickListener(this, 1, 0);
        synchronized (this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public void setItem(Card card) {
        this.item = card;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setHandler(ActionListener actionListener) {
        // The cast throws ClassCastException for a listener that is not a FeedClickHandler; null
        // passes through.
        this.handler = (FeedClickHandler) actionListener;
        synchronized (this) {
            // Bit 4 is outside both masks, so the rebind writes no view for the new handler.
            dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the item, handler and position ids, and false for any other id, leaving
        // state unchanged.
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.handler == variableId) {
            setHandler((ActionListener) variable);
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
