/*
 * Binds one Card to the large feed card layout and routes taps on its parts to a FeedClickHandler.
 * Each of the three setters stores its value, sets a bit in dirtyFlags (item 1, callback 2,
 * position 8) and requests a rebind. executeBindings then takes and clears those bits and updates
 * only the views that depend on them, with bit 16 meaning a full refresh. Click listeners are
 * created once in the constructor and attached on the full-refresh pass. Each tap reaches
 * handleClick, which reads the item, position and callback current at that moment.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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

public final class ItemFeedBigBindingImpl extends ItemFeedBigBinding implements BindingClickHandler {
    /**
     * Maps view ids to slots 21 to 28 of the bindings array, for views that mapBindings finds by
     * id rather than by tag. Slots 27 and 28 become the two dividers.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public final BindingClickListener avatarListener;
    public final BindingClickListener commentsListener;
    public final BindingClickListener followListener;
    public final LinearLayout publisherLayout;
    public final BindingClickListener reactionsListener;
    public final AppCompatTextView menuText;
    public final BindingClickListener menuListener;
    public final BindingClickListener rootListener;
    public final LinearLayout rootLayout;
    public final BindingClickListener shareListener;
    /**
     * Pending-change bits, guarded by synchronized(this): 1 item, 2 callback, 8 position, 16
     * everything. executeBindings reads and clears them in one step.
     */
    public long dirtyFlags;

    static {
        sparseIds.put(2131363406, 21);
        sparseIds.put(2131362739, 22);
        sparseIds.put(2131363079, 23);
        sparseIds.put(2131363083, 24);
        sparseIds.put(2131362856, 25);
        sparseIds.put(2131362722, 26);
        sparseIds.put(2131362347, 27);
        sparseIds.put(2131362348, 28);
    }

    public ItemFeedBigBindingImpl(DataBindingComponent iBinding, View root) {
        // Allocates 29 slots: one for each tagged view (0 to 20) plus the eight id-mapped ones.
        this(iBinding, root, ViewDataBinding.mapBindings(iBinding, root, 29, null, sparseIds));
    }

    private ItemFeedBigBindingImpl(DataBindingComponent iBinding, View root, Object[] bindings) {
        super(iBinding, root, (View) bindings[27], (View) bindings[28], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[12], (View) bindings[11], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[20], (LinearLayout) bindings[15], (TextView) bindings[14], (AppCompatImageView) bindings[10], (CircleImageView) bindings[1], (AppCompatImageView) bindings[9], (AppCompatTextView) bindings[6], (TextView) bindings[5], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[2]);
        // Starts with every bit set; it is replaced below with 16, which on its own selects every
        // block of executeBindings.
        this.dirtyFlags = -1L;
        // Each mapped view's tag is cleared; nothing here reads these tags afterwards.
        this.likeIcon.setTag((Object) null);
        this.platformIcon.setTag((Object) null);
        this.youtubeIconLeft.setTag((Object) null);
        this.youtubeIconRight.setTag((Object) null);
        this.shareIcon.setTag((Object) null);
        this.commentIcon.setTag((Object) null);
        this.reactionsLayout.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.publisherLayout = (LinearLayout) bindings[4];
        this.publisherLayout.setTag((Object) null);
        this.menuText = (AppCompatTextView) bindings[8];
        this.menuText.setTag((Object) null);
        this.moreText.setTag((Object) null);
        this.thumbnail.setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.menuLabel.setTag((Object) null);
        this.timeText.setTag((Object) null);
        this.publisherNameText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.descriptionText.setTag((Object) null);
        this.followButton.setTag((Object) null);
        this.likesText.setTag((Object) null);
        this.ctaText.setTag((Object) null);
        setRootTag(root);
        // The second argument of each listener matches a case in handleClick: 1 item, 2 follow, 3
        // menu, 4 menu label, 5 reactions, 6 comment, 7 share. They must exist before the first
        // rebind, because executeBindings attaches them.
        this.menuListener = new BindingClickListener(this, 3, 0);
        this.commentsListener = new BindingClickListener(this, 6, 0);
        this.followListener = new BindingClickListener(this, 2, 0);
        this.reactionsListener = new BindingClickListener(this, 5, 0);
        this.rootListener = new BindingClickListener(this, 1, 0);
        this.shareListener = new BindingClickListener(this, 7, 0);
        this.avatarListener = new BindingClickListener(this, 4, 0);
        // Narrowing to 16 under the lock before requestRebind makes the first executeBindings run
        // every block, so listeners and fonts are attached even before any setter is called.
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // app.feed.databinding.ItemFeedBigBinding
    public void setItem(Card item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 makes the next pass reread every field of the card and rebuild the publisher
            // listeners.
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override // app.feed.databinding.ItemFeedBigBinding
    public void setCallback(ActionListener callback) {
        this.callback = (FeedClickHandler) callback;
        synchronized (this) {
            // Bit 2 only rebuilds the publisher listeners and leaves the card's views alone.
            // Example: flags 2 gives 2 & 0x1b = 2, so publisherDirty is true, but 2 & 0x11 = 0, so
            // no text or image is reset.
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override // app.feed.databinding.ItemFeedBigBinding
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            // Bit 8 is likewise only in the 0x1b mask, so a new position only rewires the
            // publisher listeners with the new index. The click handlers read position directly at
            // tap time.
            this.dirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
    }

    @Override // app.listeners.BindingClickHandler
    public final void handleClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                // Each case copies the field to a local before the null check, so the check and
                // the call see the same handler. With no callback, a tap does nothing.
                FeedClickHandler callback = this.callback;
                if (callback != null) {
                    callback.onItemClicked(this.position, view);
                    return;
                }
                return;
            case 2:
                FeedClickHandler callback2 = this.callback;
                if (callback2 != null) {
                    callback2.onFollowClicked(this.position, view);
                    return;
                }
                return;
            case 3:
                Card item = this.item;
                Integer position = this.position;
                FeedClickHandler callback3 = this.callback;
                if (callback3 != null) {
                    // getClass() throws NullPointerException when position is null, so a menu tap
                    // with a callback set but no position fails here, even though the position
                    // itself is not passed on.
                    position.getClass();
                    callback3.onMenuClicked(view, item);
                    return;
                }
                return;
            case 4:
                FeedClickHandler callback4 = this.callback;
                if (callback4 != null) {
                    callback4.onMenuLabelClicked(this.position, view);
                    return;
                }
                return;
            case 5:
                Card item2 = this.item;
                Integer position2 = this.position;
                FeedClickHandler callback5 = this.callback;
                if (callback5 != null) {
                    // Unlike the menu, comment and share cases, this one passes position on
                    // without a null check, so a null reaches the handler as is.
                    callback5.onReactionsClicked(view, position2, item2);
                    return;
                }
                return;
            case 6:
                Card item3 = this.item;
                Integer position3 = this.position;
                FeedClickHandler callback6 = this.callback;
                if (callback6 != null) {
                    position3.getClass();
                    // The last argument tells the shared handler which action happened: false here
                    // for the comment tap, true in case 7 for share.
                    callback6.onCommentOrShareClicked(view, item3, false);
                    return;
                }
                return;
            case 7:
                Card item4 = this.item;
                Integer position4 = this.position;
                FeedClickHandler callback7 = this.callback;
                if (callback7 != null) {
                    position4.getClass();
                    callback7.onCommentOrShareClicked(view, item4, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and zeroed together under the lock. A setter that runs during
            // this pass therefore sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Card item = this.item;
        FeedClickHandler callback = this.callback;
        Integer position = this.position;
        // 0x1b covers item, callback, position and full refresh (1+2+8+16). Any of them requires
        // reading the card's first FeedItem, because the publisher listeners need it together with
        // the callback and position.
        boolean publisherDirty = (dirtyFlags & 0x1bL) != 0L;
        String cardType = null;
        String publisherProfilePic = null;
        String platform = null;
        String commentCount = null;
        String publisherName = null;
        String title = null;
        String description = null;
        String publishedOn = null;
        String mediaUrl = null;
        String reacted = null;
        boolean isFollowingPublisher = false;
        boolean isVideo = false;
        int likeCount = 0;
        int angryCount = 0;
        int laughCount = 0;
        int loveCount = 0;
        int sadCount = 0;
        int wowCount = 0;
        int feedItemValue = 0;
        FeedItem feedItem = null;

        if (publisherDirty) {
            // Only the item or full-refresh bits (1+16) lead to extracting the card's values. When
            // only callback or position changed, these values stay at their defaults and the view
            // block below is skipped.
            boolean itemDirty = (dirtyFlags & 0x11L) != 0L;
            if (itemDirty && item != null) {
                cardType = item.getCardType();
            }
            List<FeedItem> items = null;
            if (item != null) {
                items = item.getItems();
            }
            feedItemValue = ViewDataBinding.safeUnbox(position);
            if (items != null) {
                // Only the first feed item of the card is bound. getFromList yields null for an
                // empty list, so every value below keeps its default.
                feedItem = ViewDataBinding.getFromList(items, 0);
            }
            if (itemDirty) {
                FeedItem.ReactionsCount reactionsCount = null;
                FeedContent feedContent = null;
                Integer appComments = null;
                Boolean isFollowingPublisherValue = null;
                Boolean isVideoValue = null;
                if (feedItem != null) {
                    reactionsCount = feedItem.getReactionsCount();
                    publisherProfilePic = feedItem.getPublisherProfilePic();
                    platform = feedItem.getPlatform();
                    reacted = feedItem.isReacted();
                    feedContent = feedItem.getContent();
                    appComments = feedItem.getAppComments();
                    isFollowingPublisherValue = feedItem.isFollowingPublisher();
                    isVideoValue = feedItem.isVideo();
                    publisherName = feedItem.getPublisherName();
                    publishedOn = feedItem.getPublishedOn();
                }
                // Missing reaction counts leave all six counts at 0, and setPostLikes receives
                // those zeros.
                if (reactionsCount != null) {
                    likeCount = reactionsCount.getLikeCount();
                    sadCount = reactionsCount.getSadCount();
                    laughCount = reactionsCount.getLaughCount();
                    loveCount = reactionsCount.getLoveCount();
                    angryCount = reactionsCount.getAngryCount();
                    wowCount = reactionsCount.getWowCount();
                }
                List<String> mediaList = null;
                if (feedContent != null) {
                    mediaList = feedContent.getMediaList();
                    description = feedContent.getDescription();
                    title = feedContent.getTitle();
                }
                // The comment count is turned into text only when present; a null count leaves
                // descriptionText with null text.
                if (appComments != null) {
                    commentCount = appComments.toString();
                }
                // A missing following or video flag unboxes to false.
                isFollowingPublisher = ViewDataBinding.safeUnbox(isFollowingPublisherValue);
                isVideo = ViewDataBinding.safeUnbox(isVideoValue);
                if (mediaList != null && !mediaList.isEmpty()) {
                    // Only the first media entry is shown. A non-null but empty list leaves the
                    // thumbnail URL null.
                    mediaUrl = mediaList.get(0);
                }
            }
        }
        // Views that show card data change only on an item change or a full refresh. Each helper
        // gets the defaults above when the card or its first item is null.
        if ((dirtyFlags & 0x11L) != 0) {
            Card.setLiked(this.likeIcon, reacted);
            Card.setPlatform(this.platformIcon, platform);
            Card.setYoutubeView(this.youtubeIconLeft, isVideo, platform);
            Card.setYoutubeView(this.youtubeIconRight, isVideo, platform);
            Card.loadImage(this.thumbnail, mediaUrl, true, cardType);
            Card.loadImage(this.avatar, publisherProfilePic, 2131363768, publisherName);
            Card.setFormattedTime(this.timeText, publishedOn);
            TextViewBindingAdapter.setText(this.publisherNameText, publisherName);
            Card.setTitle(this.titleText, title, description);
            TextViewBindingAdapter.setText(this.descriptionText, commentCount);
            Card.setFollowing(this.followButton, isFollowingPublisher);
            Card.setPostLikes(this.likesText, likeCount, angryCount, laughCount, loveCount, sadCount, wowCount);
        }
        // Listeners, fixed visibility and fonts depend on no variable, so they are set only on a
        // full-refresh pass, from the constructor or invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.shareIcon.setOnClickListener(this.commentsListener);
            this.commentIcon.setOnClickListener(this.shareListener);
            this.reactionsLayout.setOnClickListener(this.reactionsListener);
            this.rootLayout.setOnClickListener(this.rootListener);
            FeedItem.setVisibility(this.menuText, false);
            this.menuText.setOnClickListener(this.menuListener);
            FeedItem.setFontFamily(this.menuText, 0, false);
            FeedItem.setFontFamily(this.moreText, 0, true);
            this.menuLabel.setOnClickListener(this.avatarListener);
            FeedItem.setFontFamily(this.timeText, 0, false);
            FeedItem.setFontFamily(this.publisherNameText, 0, true);
            FeedItem.setFontFamily(this.titleText, 0, false);
            FeedItem.setFontFamily(this.descriptionText, 0, false);
            this.followButton.setOnClickListener(this.followListener);
            FeedItem.setVisibility(this.followButton, true);
            FeedItem.setFontFamily(this.followButton, 0, false);
            FeedItem.setFontFamily(this.likesText, 0, false);
            FeedItem.setFontFamily(this.ctaText, 0, true);
        }
        // Runs after the full-refresh block and rebuilds the publisher listeners on both
        // publisherLayout and avatar, using the current feed item, unboxed position and callback.
        if (publisherDirty) {
            Card.setPublisherListener(this.publisherLayout, feedItem, feedItemValue, callback);
            Card.setPublisherListener(this.avatar, feedItem, feedItemValue, callback);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit set by a setter or invalidateAll has not yet been consumed
            // by executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone is enough, because it is in all three masks (0x1b, 0x11, 0x10), so the next
            // pass redoes every view.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on the data-binding variable ids, and each match goes through the typed
        // setter. A value of the wrong type throws ClassCastException; an unknown id returns false
        // and changes nothing.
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
        // No observable fields are registered (the super constructor is given 0), so there is
        // never a field change to act on.
        return false;
    }
}
