/*
 * Maps five views, then rewrites them from the Card's first FeedItem on each rebind pass that
 * carries the item bit or the full-pass bit. Each setter stores its value, ORs its bit into
 * dirtyFlags under the lock and requests a rebind. executeBindings copies and clears the bits
 * before deciding what to write. The bits are 1 for item, 2 for position, 4 for handler and 8 for
 * a full pass.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ActionListener;
import app.feed.FeedClickHandler;
import callback.BindingClickHandler;
import callback.BindingClickListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/**
 * Binds a small news card (item_news_feed_small): the post's image, title, publisher and time; a
 * tap opens the post.
 */
public final class ItemNewsFeedSmallBinding extends ViewDataBinding implements BindingClickHandler {
    public final View root;
    public final AppCompatImageView image;
    public final TextView title;
    public final TextView publisher;
    public final TextView time;
    public Card item;
    public Integer position;
    public FeedClickHandler handler;
    private final BindingClickListener cardListener;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 8 before any pass runs.
     */
    public long dirtyFlags = -1L;

    public ItemNewsFeedSmallBinding(DataBindingComponent component, View view) {
        // Slots 0 to 4 hold the root, image, title, publisher and time, in the order the private
        // constructor casts them.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private ItemNewsFeedSmallBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0);
        this.root = (View) views[0];
        this.image = (AppCompatImageView) views[1];
        this.title = (TextView) views[2];
        this.publisher = (TextView) views[3];
        this.time = (TextView) views[4];
        this.root.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.publisher.setTag(null);
        this.time.setTag(null);
        setRootTag(view);
        // Id 1 is handed back to onClick as sourceId, which ignores it because this is the only
        // listener.
        this.cardListener = new BindingClickListener(this, 1, 0);
        invalidateAll();
    }

    public void setItem(Card item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    public void setHandler(ActionListener handler) {
        // A non-null handler that is not a FeedClickHandler throws ClassCastException here, before
        // its bit is set.
        this.handler = (FeedClickHandler) handler;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void onClick(int sourceId, View view) {
        FeedClickHandler handler = this.handler;
        if (handler != null) {
            // Position and handler are read at click time, so changing them needs no view rewrite.
            // A null position is passed on as null.
            handler.onItemClick(position, view);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Card card = this.item;
        // A null card or an empty item list gives a null post, and every value below then falls
        // back to null.
        FeedItem post = card == null || card.getItems().isEmpty() ? null : card.getItems().get(0);
        // Mask 9 is item (1) or full pass (8). A pass carrying only position (2) or handler (4)
        // writes no view, since 2 & 9 and 4 & 9 are both 0.
        if ((flags & 9L) != 0L) {
            String url = null;
            if (post != null && post.getContent() != null && post.getContent().getMediaList() != null
                    && !post.getContent().getMediaList().isEmpty()) {
                url = post.getContent().getMediaList().get(0);
            }
            Card.loadImage(image, url, false, card == null ? null : card.getCardType());
            Card.setTitle(title, post == null || post.getContent() == null ? null : post.getContent().getTitle(),
                    post == null || post.getContent() == null ? null : post.getContent().getDescription());
            publisher.setText(post == null ? null : post.getPublisherName());
            Card.setFormattedTime(time, post == null ? null : post.getPublishedOn());
        }
        if ((flags & 8L) != 0L) {
            root.setOnClickListener(cardListener);
            FeedItem.setFontFamily(publisher, 0, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them, so pending bits are dropped.
            // Bit 8 alone still rewrites every view, since 8 & 9 is non-zero.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((Card) variable);
        } else if (com.calvetec.newsfeedsdk.BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (com.calvetec.newsfeedsdk.BR.handler == variableId) {
            setHandler((ActionListener) variable);
        } else {
            // Any other id sets nothing and returns false.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
