/*
 * Binds one feed post card from the first FeedItem of a Card and routes its clicks to a
 * FeedClickHandler. The card, listener and position setters each store their value, set bit 1, 2
 * or 8 and request a rebind; the constructor and invalidateAll set bit 16. When the card changes
 * or on a full rebind, executeBindings fills the like, platform, play, image, time, name and title
 * views. It wires click listeners and fonts only on a full rebind, and refreshes the publisher
 * listeners on any change. Clicks reach onClick with a numeric source id and read the current
 * fields at click time.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.ActionListener;
import app.feed.FeedClickHandler;
import callback.BindingClickHandler;
import callback.BindingClickListener;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class PostItemBindingImpl extends PostItemBindingBase implements BindingClickHandler {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout mboundView1;
    public final LinearLayout mboundView5;
    public final BindingClickListener mCallback1;
    public final BindingClickListener mCallback2;
    public final BindingClickListener mCallback3;
    public final BindingClickListener mCallback4;

    /**
     * Bits: 1 card, 2 listener, 8 position, 16 full rebind; the -1 start is replaced by 16 in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363406, 17);
        sViewsWithIds.put(2131362739, 18);
        sViewsWithIds.put(2131363079, 19);
        sViewsWithIds.put(2131363083, 20);
        sViewsWithIds.put(2131362347, 21);
        sViewsWithIds.put(2131362348, 22);
    }

    public PostItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 23 slots: indices 0 to 16 are found by binding tag and 17 to 22 through the id
        // map; of the id-mapped ones, only 21 and 22 (the dividers) are kept.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private PostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the layout's binding tags; for example, slot 2 is the circular
        // publisher photo and slot 3 the top-post label.
        super(bindingComponent, root, (View) bindings[21], (View) bindings[22],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[16], (View) bindings[15],
                (AppCompatImageView) bindings[10], (LinearLayout) bindings[8],
                (TextView) bindings[12], (AppCompatImageView) bindings[14],
                (CircleImageView) bindings[2], (AppCompatImageView) bindings[11],
                (AppCompatTextView) bindings[7], (TextView) bindings[6],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[3]);
        // Clearing each tag removes the marker the mapper used to locate the view.
        this.likeBtn.setTag(null);
        this.platform.setTag(null);
        this.playBtn.setTag(null);
        this.playIconBg.setTag(null);
        this.sharePost.setTag(null);
        this.topPost.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.topTv.setTag(null);
        this.media.setTag(null);
        this.publisherPhoto.setTag(null);
        this.publisherPhotoMenu.setTag(null);
        this.publisherTime.setTag(null);
        this.publisherTitle.setTag(null);
        this.titleText.setTag(null);
        this.topPostTv.setTag(null);
        this.setRootTag(root);
        // Each listener carries the source id that onClick switches on: 1 for the slot-1 layout, 2
        // for topPost, 3 for sharePost and 4 for publisherPhotoMenu. The ids do not follow the
        // field numbering.
        this.mCallback1 = new BindingClickListener(this, 4, 0);
        this.mCallback2 = new BindingClickListener(this, 1, 0);
        this.mCallback3 = new BindingClickListener(this, 2, 0);
        this.mCallback4 = new BindingClickListener(this, 3, 0);
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        Card item;
        Integer position;
        FeedClickHandler handler;
        switch (sourceId) {
            case 1:
                position = this.mPosition;
                handler = this.mListener;
                if (handler != null) {
                    // The position may be null here; it is passed boxed.
                    handler.onPostClicked(position, callbackArg_0);
                }
                break;
            case 3:
                item = this.mFeedItem;
                position = this.mPosition;
                handler = this.mListener;
                if (handler != null) {
                    // Share receives the clicked view and the current card, not the position.
                    handler.onShareClicked(callbackArg_0, item, false);
                }
                break;
            case 2:
                item = this.mFeedItem;
                position = this.mPosition;
                handler = this.mListener;
                if (handler != null) {
                    handler.onTopPostClicked(callbackArg_0, position, item);
                }
                break;
            case 4:
                position = this.mPosition;
                handler = this.mListener;
                if (handler != null) {
                    handler.onMenuClicked(position, callbackArg_0);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during this pass queues
            // another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Card item = this.mFeedItem;
        FeedClickHandler listener = this.mListener;
        Integer position = this.mPosition;
        FeedContent content = null;
        int n = 0;
        List<FeedItem> items = null;
        FeedItem feedItem = null;
        List<String> mediaList = null;
        String isReacted = null;
        String timeInterval = null;
        String platform = null;
        String publisherName = null;
        String publisherProfilePic = null;
        String publishedOn = null;
        String description = null;
        String mimageMedia = null;
        String title = null;
        Boolean isVideo = null;
        boolean video = false;

        // Mask 27 (16+8+2+1) covers every variable and a full rebind, so the first item and the
        // unboxed position are recomputed on any change.
        if ((dirtyFlags & 27L) != 0) {
            if (item != null) {
                items = item.getItems();
            }

            // safeUnbox turns a null position into 0.
            n = ViewDataBinding.safeUnbox(position);

            if (items != null) {
                // getFromList gives null for an empty list, leaving every derived value null and
                // the views bound to nulls.
                feedItem = ViewDataBinding.getFromList(items, 0);
            }

            // Mask 17 is the card bit plus a full rebind. For example, setPosition alone gives
            // flags 8, and 8 & 17 = 0, so the content views are not touched and only the publisher
            // listeners rebind.
            if ((dirtyFlags & 17L) != 0) {
                if (feedItem != null) {
                    publisherProfilePic = feedItem.getPublisherProfilePic();
                    platform = feedItem.getPlatform();
                    isReacted = feedItem.isReacted();
                    content = feedItem.getContent();
                    isVideo = feedItem.isVideo();
                    publisherName = feedItem.getPublisherName();
                    publishedOn = feedItem.getPublishedOn();

                }
                if (content != null) {
                    mediaList = content.getMediaList();
                    description = content.getDescription();
                    title = content.getTitle();
                }
                // A null isVideo unboxes to false.
                video = ViewDataBinding.safeUnbox(isVideo);
                boolean noPublishedOn = publishedOn == null;
                if ((dirtyFlags & 17L) != 0) {
                    if (noPublishedOn) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                if (mediaList != null) {
                    // Only the first media entry is shown; a null or empty list leaves the image
                    // URL null.
                    mimageMedia = ViewDataBinding.getFromList(mediaList, 0);
                }
                if (noPublishedOn) {
                    // A missing publish time becomes an empty string: publishedOn null gives "",
                    // so setFormattedTime gets text rather than null.
                    timeInterval = "";
                } else {
                    timeInterval = publishedOn;
                }
            }
        }

        if ((dirtyFlags & 17L) != 0) {
            Card.setLiked(this.likeBtn, isReacted);
            Card.setPlatform(this.platform, platform);
            // The play button and its background receive the same video flag and platform.
            Card.setYoutubeView(this.playBtn, video, platform);
            Card.setYoutubeView(this.playIconBg, video, platform);
            Card.loadImage(this.media, mimageMedia, false, null);
            Card.loadImage(this.publisherPhoto, publisherProfilePic, 2131363768, publisherName);
            Card.setFormattedTime(this.publisherTime, timeInterval);
            TextViewBindingAdapter.setText(this.publisherTitle, publisherName);
            // Title and description are both passed to the single title view.
            Card.setTitle(this.titleText, title, description);
        }
        // Bit 16 only: these listeners and fonts do not depend on any variable, so they are set
        // once per full rebind.
        if ((dirtyFlags & 16L) != 0) {
            this.sharePost.setOnClickListener(this.mCallback4);
            this.topPost.setOnClickListener(this.mCallback3);
            this.mboundView1.setOnClickListener(this.mCallback2);
            FeedItem.setFontFamily(this.topTv, 0, true);
            this.publisherPhotoMenu.setOnClickListener(this.mCallback1);
            FeedItem.setFontFamily(this.publisherTime, 0, false);
            FeedItem.setFontFamily(this.publisherTitle, 0, true);
            FeedItem.setFontFamily(this.titleText, 0, false);
            FeedItem.setFontFamily(this.topPostTv, 0, true);
        }
        // A change to the card, listener or position rebinds the publisher listeners, since each
        // call takes the item, the position and the listener together.
        if ((dirtyFlags & 27L) != 0) {
            Card.setPublisherListener(this.mboundView5, feedItem, n, listener);
            Card.setPublisherListener(this.publisherPhoto, feedItem, n, listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void setFeedItem(@Nullable Card item) {
        this.mFeedItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public void setListener(@Nullable ActionListener listener) {
        // The cast requires a FeedClickHandler; any other ActionListener throws ClassCastException
        // here.
        this.mListener = (FeedClickHandler) listener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;

        }
        this.notifyChange();
        this.requestRebind();

    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 replaces any pending bits; 16 lies inside masks 27 and 17, so
            // everything rebinds.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.calvetec.newsfeedsdk.BR.feedItem == variableId) {
            setFeedItem((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.listener == variableId) {
            setListener((ActionListener) variable);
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
