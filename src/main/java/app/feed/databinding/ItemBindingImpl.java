/*
 * Binds one publisher row. It shows the bound FeedItem's name, source, profile picture and follow
 * state, and wires the button's click listener and fonts on the first pass. Each setter records
 * its change as a bit in dirtyFlags under the instance lock and then requests a rebind.
 * executeBindings snapshots and clears those bits. A button click flips the item's follow state,
 * repaints the button and sends a follow request with the publisher id.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedAdapter;
import callback.BindingClickHandler;
import callback.BindingClickListener;
import com.calvetec.newsfeedsdk.apicalls.PublisherFollowApi;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A publisher to follow (item_popular_account): picture, name, a line about it, and the
 * Follow/Following button, which follows or unfollows the publisher.
 */
public final class ItemBindingImpl extends PublisherBinding implements BindingClickHandler {
    private final BindingClickListener followListener;
    /**
     * Bits are 1 item, 2 handler, 4 index and 8 first pass. The field starts with every bit set,
     * and the constructor's invalidateAll narrows it to bit 8.
     */
    public long dirtyFlags = -1L;

    public ItemBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private ItemBindingImpl(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (AppCompatTextView) views[2], (CircleImageView) views[1], (TextView) views[3], (AppCompatTextView) views[4]);
        ((View) views[0]).setTag(null);
        nameTextView.setTag(null);
        profileImageView.setTag(null);
        infoTextView.setTag(null);
        actionTextView.setTag(null);
        setRootTag(view);
        // Source id 1 comes back to onClick, which ignores it because this row has a single
        // clickable view.
        followListener = new BindingClickListener(this, 1, 0);
        // Leaves only bit 8 pending. Mask 9 includes 8, so the first pass also paints with
        // whatever item is set by then.
        invalidateAll();
    }

    public void setItem(FeedItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setHandler(FeedAdapter handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setIndex(Integer index) {
        this.index = index;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void onClick(int sourceId, View view) {
        FeedItem publisher = this.item;
        // A missing item or publisher id drops the click without changing any state.
        if (publisher == null || publisher.getPublisherId() == null) {
            return;
        }
        // The flag is flipped and shown before the request is sent. The request is the same for
        // follow and unfollow, since only the path and id are passed.
        publisher.setFollowingPublisher(!publisher.isFollowingPublisher());
        Card.setFollowing(actionTextView, publisher.isFollowingPublisher());
        new PublisherFollowApi().followPublisherEncrypted("/api/v4/follow-publisher", publisher.getPublisherId());
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        FeedItem publisher = this.item;
        // 9 = 1|8, so only a new item or the first pass repaints. Handler (2) and index (4) change
        // nothing on screen, and a null item clears the texts and shows not-following.
        if ((flags & 9L) != 0L) {
            String name = publisher == null ? null : publisher.getPublisherName();
            nameTextView.setText(name);
            infoTextView.setText(publisher == null ? null : publisher.getSource());
            Card.loadImage(profileImageView, publisher == null ? null : publisher.getPublisherProfilePic(), false, null);
            Card.setFollowing(actionTextView, publisher != null && publisher.isFollowingPublisher());
        }
        // Set only on the first pass, because the listener and fonts do not depend on bound data.
        if ((flags & 8L) != 0L) {
            actionTextView.setOnClickListener(followListener);
            FeedItem.setFontFamily(nameTextView, 0, true);
            FeedItem.setFontFamily(infoTextView, 0, false);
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
            // Assigns rather than ORs. Bit 8 alone still repaints everything, since both blocks in
            // executeBindings test it.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((FeedItem) variable);
        } else if (com.calvetec.newsfeedsdk.BR.handler == variableId || com.calvetec.newsfeedsdk.BR.viewModel == variableId) {
            setHandler((FeedAdapter) variable);
        } else if (com.calvetec.newsfeedsdk.BR.index == variableId) {
            setIndex((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never start a rebind.
        return false;
    }
}
