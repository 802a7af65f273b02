/*
 * Binds a feed post card: publisher avatar, name and follow label, post time, title with
 * description, media image, platform and video badges, reaction and comment counts, and like,
 * share and options controls. All post data comes from the first FeedItem of the bound Card, while
 * index and handler supply the row position and the FeedClickHandler. setItem, setHandler and
 * setIndex set dirty bits 1, 2 and 8, and the constructor and invalidateAll set bit 16.
 * executeBindings refreshes content for bits 1 or 16, attaches listeners and fonts for bit 16, and
 * re-applies the publisher listeners for any of the four bits. Each BindingClickListener carries a
 * position that handleClick switches on to pick the handler method.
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

import callback.BindingClickHandler;
import callback.BindingClickListener;
import app.feed.FeedClickHandler;

import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class PostItemBinding extends PostItemBindingBase2 implements BindingClickHandler {

    /**
     * Maps the ids of views that have no binding expression to slots 21 to 28, so mapBindings
     * stores them after the bound views in slots 0 to 20.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the item, 2 the handler, 8 the index and 16 a full bind. Bits 32 and 64 are used
     * only inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final LinearLayout publisherLayout;
    public final AppCompatTextView moreTextView;
    /**
     * Click positions are: root 1, follow 2, more 3, options 4, like 5, share 6 and quick share 7.
     * Each position must match a case in handleClick.
     */
    public final BindingClickListener followClickListener;
    public final BindingClickListener shareClickListener;
    public final BindingClickListener likeClickListener;
    public final BindingClickListener quickShareClickListener;
    public final BindingClickListener moreClickListener;
    public final BindingClickListener rootClickListener;
    public final BindingClickListener optionsClickListener;

    static {
        sViewsWithIds.put(R.id.reactionContainer, 21);
        sViewsWithIds.put(R.id.cardContainer, 22);
        sViewsWithIds.put(R.id.followButtonTextView, 23);
        sViewsWithIds.put(R.id.followLayout, 24);
        sViewsWithIds.put(R.id.like_count, 25);
        sViewsWithIds.put(R.id.lastComments, 26);
        sViewsWithIds.put(R.id.wowCountView, 27);
        sViewsWithIds.put(R.id.wowImageView, 28);
    }

    public PostItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // 29 slots in total: 21 bound views plus the 8 id-only views listed above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 29, null, sViewsWithIds));
    }

    private PostItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] _bindings) {
        // Slots are passed in the order the base constructor expects. Slots 27 and 28 are the wow
        // count and wow image views registered in sViewsWithIds, and the rest come from the bound
        // slots 1 to 20.
        super(dataBindingComponent, view, ((View) _bindings[27]), ((View) _bindings[28]), ((AppCompatImageView) _bindings[16]), ((AppCompatImageView) _bindings[3]), ((AppCompatImageView) _bindings[14]), ((View) _bindings[13]), ((AppCompatImageView) _bindings[19]), ((AppCompatImageView) _bindings[20]), ((LinearLayout) _bindings[15]), ((TextView) _bindings[10]), ((AppCompatImageView) _bindings[12]), ((CircleImageView) _bindings[1]), ((AppCompatImageView) _bindings[9]), ((AppCompatTextView) _bindings[6]), ((TextView) _bindings[5]), ((AppCompatTextView) _bindings[11]), ((AppCompatTextView) _bindings[18]), ((AppCompatTextView) _bindings[7]), ((AppCompatTextView) _bindings[17]), ((AppCompatTextView) _bindings[2]));
        likeImageView.setTag(null);
        platformImageView.setTag(null);
        youtubeImageView.setTag(null);
        youtubeOverlayView.setTag(null);
        shareImageView.setTag(null);
        quickShareImageView.setTag(null);
        likeLayout.setTag(null);
        // These three views are kept in this class rather than the base. Slot 0 is the root, 4 the
        // publisher row and 8 the "more" label.
        rootLayout = (LinearLayout) _bindings[0];
        rootLayout.setTag(null);
        publisherLayout = (LinearLayout) _bindings[4];
        publisherLayout.setTag(null);
        moreTextView = (AppCompatTextView) _bindings[8];
        moreTextView.setTag(null);
        tagTextView.setTag(null);
        mediaImageView.setTag(null);
        publisherImageView.setTag(null);
        optionsImageView.setTag(null);
        timeTextView.setTag(null);
        publisherNameTextView.setTag(null);
        titleTextView.setTag(null);
        commentCountTextView.setTag(null);
        followTextView.setTag(null);
        reactionCountTextView.setTag(null);
        headerTextView.setTag(null);
        setRootTag(view);
        followClickListener = new BindingClickListener(this, 2, 0);
        shareClickListener = new BindingClickListener(this, 6, 0);
        likeClickListener = new BindingClickListener(this, 5, 0);
        quickShareClickListener = new BindingClickListener(this, 7, 0);
        moreClickListener = new BindingClickListener(this, 3, 0);
        rootClickListener = new BindingClickListener(this, 1, 0);
        optionsClickListener = new BindingClickListener(this, 4, 0);
        synchronized (this) {
            // Only the full-bind bit is set, so the first executeBindings fills content and also
            // attaches listeners.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int position, View view) {
        // The handler and index are read at click time, so the values bound most recently are the
        // ones used. A click while the handler is null is ignored.
        switch (position) {
            case 1: {
                Integer itemIndex = index;
                FeedClickHandler clickHandler = handler;
                if (clickHandler != null) {
                    clickHandler.onItemClick(itemIndex, view);
                }
                break;
            }
            case 2: {
                Integer itemIndex = index;
                FeedClickHandler clickHandler = handler;
                if (clickHandler != null) {
                    clickHandler.onFollowClick(itemIndex, view);
                }
                break;
            }
            case 3: {
                // onMoreClick receives the view and the card, not the index.
                Card cardItem = item;
                Integer itemIndex = index;
                FeedClickHandler clickHandler = handler;
                if (clickHandler != null) {
                    itemIndex.intValue();
                    clickHandler.onMoreClick(view, cardItem);
                }
                break;
            }
            case 4: {
                Integer itemIndex = index;
                FeedClickHandler clickHandler = handler;
                if (clickHandler != null) {
                    clickHandler.onOptionsClick(itemIndex, view);
                }
                break;
            }
            case 5: {
                // Like passes the view, the index and the card.
                Card cardItem = item;
                Integer itemIndex = index;
                FeedClickHandler clickHandler = handler;
                if (clickHandler != null) {
                    clickHandler.onLikeClick(view, itemIndex, cardItem);
                }
                break;
            }
            case 6: {
                // Share and quick share both call onShareClick with the card. The last argument is
                // false here and true in case 7.
                Card cardItem = item;
                Integer itemIndex = index;
                FeedClickHandler clickHandler = handler;
                if (clickHandler != null) {
                    itemIndex.intValue();
                    clickHandler.onShareClick(view, cardItem, false);
                }
                break;
            }
            case 7: {
                Card cardItem = item;
                Integer itemIndex = index;
                FeedClickHandler clickHandler = handler;
                if (clickHandler != null) {
                    itemIndex.intValue();
                    clickHandler.onShareClick(view, cardItem, true);
                }
                break;
            }
            // Any position without a case is ignored.
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        // Not final, because bit 32 or 64 is ORed into this local copy below.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final Card dataItem = item;
        final FeedClickHandler dataHandler = handler;
        final Integer dataIndex = index;
        boolean isVideo = false;
        int dataPosition;
        String description;
        boolean publishedOnNull;
        String mediaUrl;
        String publisherProfilePic;
        String platform;
        String reacted;
        String title;
        String appCommentsText;
        boolean isFollowing;
        int likeCount;
        int sadCount;
        int laughCount;
        int loveCount;
        int angryCount;
        int wowCount;
        String publishedOn;
        String publisherName;
        FeedItem firstItem;
        // 0x1b is bits 1, 2, 8 and 16. Any of them needs the first item and the unboxed index for
        // the publisher listeners at the end.
        if ((dirtyFlags & 0x1bL) != 0L) {
            List<FeedItem> items;
            if (dataItem != null) {
                items = dataItem.getItems();
            } else {
                items = null;
            }
            // safeUnbox turns a null index into 0.
            dataPosition = ViewDataBinding.safeUnbox(dataIndex);
            if (items != null) {
                // getFromList yields null for a null or empty list, so a card with no items binds
                // as if it had no data.
                firstItem = ViewDataBinding.getFromList(items, 0);
            } else {
                firstItem = null;
            }
            // 0x11 is bits 1 and 16. Item fields are re-read only when the card changed or on a
            // full bind. A change to the handler or index alone keeps the defaults in the else
            // branch and skips the content updates below.
            long itemFlags = dirtyFlags & 0x11L;
            if (itemFlags != 0L) {
                FeedItem.ReactionsCount reactionsCount;
                FeedContent content;
                Integer appComments;
                Boolean followingPublisher;
                Boolean video;
                if (firstItem != null) {
                    reactionsCount = firstItem.getReactionsCount();
                    publisherProfilePic = firstItem.getPublisherProfilePic();
                    platform = firstItem.getPlatform();
                    reacted = firstItem.isReacted();
                    content = firstItem.getContent();
                    appComments = firstItem.getAppComments();
                    followingPublisher = firstItem.isFollowingPublisher();
                    video = firstItem.isVideo();
                    publisherName = firstItem.getPublisherName();
                    publishedOn = firstItem.getPublishedOn();
                } else {
                    reactionsCount = null;
                    publisherProfilePic = null;
                    platform = null;
                    reacted = null;
                    content = null;
                    appComments = null;
                    followingPublisher = null;
                    video = null;
                    publisherName = null;
                    publishedOn = null;
                }
                // A missing ReactionsCount gives zero for all six counts. For example, a null
                // value passes 0, 0, 0, 0, 0, 0 to setPostLikes.
                if (reactionsCount != null) {
                    likeCount = reactionsCount.getLikeCount();
                    sadCount = reactionsCount.getSadCount();
                    laughCount = reactionsCount.getLaughCount();
                    loveCount = reactionsCount.getLoveCount();
                    angryCount = reactionsCount.getAngryCount();
                    wowCount = reactionsCount.getWowCount();
                } else {
                    wowCount = 0;
                    likeCount = 0;
                    sadCount = 0;
                    laughCount = 0;
                    loveCount = 0;
                    angryCount = 0;
                }
                List<String> mediaList;
                if (content != null) {
                    mediaList = content.getMediaList();
                    description = content.getDescription();
                    title = content.getTitle();
                } else {
                    mediaList = null;
                    description = null;
                    title = null;
                }
                // The comment count is turned into text, and null stays null, so the count view
                // receives null text.
                if (appComments != null) {
                    appCommentsText = appComments.toString();
                } else {
                    appCommentsText = null;
                }
                // A null Boolean unboxes to false, so an unknown follow or video state binds as
                // not following and not a video.
                isFollowing = ViewDataBinding.safeUnbox(followingPublisher);
                isVideo = ViewDataBinding.safeUnbox(video);
                publishedOnNull = publishedOn == null;
                if (itemFlags != 0L) {
                    // Records in the local bits whether publishedOn was null (64) or present (32).
                    // The result is read through publishedOnNull below.
                    dirtyFlags |= publishedOnNull ? 64L : 32L;
                }
                if (mediaList != null) {
                    // Only the first media URL is shown, and it is null for a null or empty list.
                    mediaUrl = ViewDataBinding.getFromList(mediaList, 0);
                } else {
                    mediaUrl = null;
                }
            } else {
                likeCount = 0;
                angryCount = 0;
                laughCount = 0;
                loveCount = 0;
                sadCount = 0;
                wowCount = 0;
                publishedOnNull = false;
                isFollowing = false;
                publisherName = null;
                mediaUrl = null;
                description = null;
                publisherProfilePic = null;
                platform = null;
                reacted = null;
                publishedOn = null;
                title = null;
                appCommentsText = null;
            }
        } else {
            dataPosition = 0;
            likeCount = 0;
            angryCount = 0;
            laughCount = 0;
            loveCount = 0;
            sadCount = 0;
            wowCount = 0;
            publishedOnNull = false;
            isFollowing = false;
            publisherName = null;
            mediaUrl = null;
            description = null;
            publisherProfilePic = null;
            platform = null;
            reacted = null;
            firstItem = null;
            publishedOn = null;
            title = null;
            appCommentsText = null;
        }
        // Recomputed here because the earlier variable was local to the block above.
        long itemFlags = 0x11L & dirtyFlags;
        // Null when the item was not read, an empty string when publishedOn is null, and otherwise
        // the published value itself.
        String publishedText = itemFlags != 0L ? publishedOnNull ? "" : publishedOn : null;
        if (itemFlags != 0L) {
            Card.setLiked(likeImageView, reacted);
            Card.setPlatform(platformImageView, platform);
            // The same video flag and platform drive both the badge and the overlay view.
            Card.setYoutubeView(youtubeImageView, isVideo, platform);
            Card.setYoutubeView(youtubeOverlayView, isVideo, platform);
            Card.loadImage(mediaImageView, mediaUrl, false, null);
            // The publisher name is passed along with the profile picture URL for the avatar.
            Card.loadImage(publisherImageView, publisherProfilePic, 2131363768, publisherName);
            Card.setFormattedTime(timeTextView, publishedText);
            TextViewBindingAdapter.setText(publisherNameTextView, publisherName);
            Card.setTitle(titleTextView, title, description);
            TextViewBindingAdapter.setText(commentCountTextView, appCommentsText);
            Card.setFollowing(followTextView, isFollowing);
            // The six counts are passed in the order like, angry, laugh, love, sad, wow.
            Card.setPostLikes(reactionCountTextView, likeCount, angryCount, laughCount, loveCount,
                    sadCount, wowCount);
        }
        // Listeners, visibility and fonts are applied only on the initial bind.
        if ((0x10L & dirtyFlags) != 0L) {
            shareImageView.setOnClickListener(shareClickListener);
            quickShareImageView.setOnClickListener(quickShareClickListener);
            likeLayout.setOnClickListener(likeClickListener);
            rootLayout.setOnClickListener(rootClickListener);
            // The more label and the follow label receive opposite visibility flags, false here
            // and true at the follow label.
            FeedItem.setVisibility(moreTextView, false);
            moreTextView.setOnClickListener(moreClickListener);
            FeedItem.setFontFamily(moreTextView, 0, false);
            FeedItem.setFontFamily(tagTextView, 0, true);
            optionsImageView.setOnClickListener(optionsClickListener);
            FeedItem.setFontFamily(timeTextView, 0, false);
            FeedItem.setFontFamily(publisherNameTextView, 0, true);
            FeedItem.setFontFamily(titleTextView, 0, false);
            FeedItem.setFontFamily(commentCountTextView, 0, false);
            followTextView.setOnClickListener(followClickListener);
            FeedItem.setVisibility(followTextView, true);
            FeedItem.setFontFamily(followTextView, 0, false);
            FeedItem.setFontFamily(reactionCountTextView, 0, false);
            FeedItem.setFontFamily(headerTextView, 0, true);
        }
        // Runs for any of the four bits, so a new handler or index re-attaches both publisher
        // listeners with the current item, position and handler.
        if ((dirtyFlags & 0x1bL) != 0L) {
            Card.setPublisherListener(publisherLayout, firstItem, dataPosition, dataHandler);
            Card.setPublisherListener(publisherImageView, firstItem, dataPosition, dataHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set, including bits set after the last bind.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setItem(Card _item) {
        item = _item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Unlike setItem and setIndex this method is not an override. setVariable reaches it through
     * BR.handler.
     */
    public final void setHandler(FeedClickHandler _handler) {
        handler = _handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setIndex(Integer _index) {
        index = _index;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Three ids are routed to their setters, and each cast throws ClassCastException on a
        // value of the wrong type. Any other id returns false.
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.handler == variableId) {
            setHandler((FeedClickHandler) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.index == variableId) {
            setIndex((Integer) variable);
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
