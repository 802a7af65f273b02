/*
 * Binds one feed card to its item layout and routes taps on it to a FeedClickHandler. Each setter
 * stores its variable, ORs a bit into dirtyFlags (feedItem 0x1, clickHandler 0x8, viewModel 0x20,
 * position 0x40) and requests a rebind; the constructor and invalidateAll set 0x80, which every
 * mask in executeBindings includes. executeBindings takes and clears the flags under the lock,
 * derives values from the card's first FeedItem, and updates only the views whose mask matched.
 * Taps reach handleClick with ids 1 to 9, which read the current position, card and handler at tap
 * time.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.List;

import app.callbacks.ActionListener;
import callback.BindingClickHandler;
import callback.BindingClickListener;
import app.feed.FeedClickHandler;

public final class FeedItemBinding extends FeedItemBaseBinding implements BindingClickHandler {
    /**
     * Maps four layout view IDs to slots 14 to 17 of the bindings array, for views that
     * mapBindings finds by ID rather than by a binding tag.
     */
    public static final SparseIntArray VIEW_INDEXES;
    
    /**
     * Each listener carries one of the ids 1 to 9 that handleClick switches on; the 0x80 block of
     * executeBindings attaches them to views.
     */
    public final BindingClickListener onLikeClick;
    public final BindingClickListener onCommentClick;
    public final BindingClickListener onProfileClick;
    public final BindingClickListener onPlayClick;
    public final BindingClickListener onBookmarkClick;
    public final BindingClickListener onMuteClick;
    public final BindingClickListener onPreviousClick;
    public final BindingClickListener onShareClick;
    public final BindingClickListener onMoreClick;
    public final AppCompatTextView shortCodeText;
    public final AppCompatImageView playButton;
    public final AppCompatTextView captionText;
    /**
     * Pending-change bits, guarded by synchronized(this); the -1 initializer is replaced by 0x80
     * in the constructor, and any nonzero value makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1;
    
    static {
        VIEW_INDEXES = new SparseIntArray();
        FeedItemBinding.VIEW_INDEXES.put(2131363806, 14);
        FeedItemBinding.VIEW_INDEXES.put(2131362868, 15);
        FeedItemBinding.VIEW_INDEXES.put(2131363026, 16);
        FeedItemBinding.VIEW_INDEXES.put(2131362863, 17);
    }
    
    public FeedItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the layout once and fills an 18-slot array with the views found by tag
        // and through VIEW_INDEXES; the private constructor unpacks it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, FeedItemBinding.VIEW_INDEXES));
    }

    // Takes the views mapped once from the layout so they can be handed to the superclass constructor.
    private FeedItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slot 15, from VIEW_INDEXES, becomes moreButton;
        // shortCodeText, playButton and captionText (slots 1, 11, 2) are read below because the
        // superclass has no fields for them.
        super(bindingComponent, view,
                (LottieAnimationView) bindings[13], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (LinearLayout) bindings[7], (LinearLayout) bindings[6], (AppCompatImageView) bindings[15], (StyledPlayerView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[12]);
        // Clears the binding tags that mapBindings used to locate these views; moreButton gets no
        // such call because it was found by ID.
        this.playerView.setTag((Object)null);
        this.profileImage.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.likeButton.setTag((Object)null);
        this.shareButton.setTag((Object)null);
        this.commentContainer.setTag((Object)null);
        this.bottomContainer.setTag((Object)null);
        this.shortCodeText = (AppCompatTextView) bindings[1];
        this.shortCodeText.setTag((Object)null);
        this.playButton = (AppCompatImageView) bindings[11];
        this.playButton.setTag((Object)null);
        this.captionText = (AppCompatTextView) bindings[2];
        this.captionText.setTag((Object)null);
        this.videoView.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.descriptionText.setTag((Object)null);
        this.setRootTag(view);
        this.onPlayClick = new BindingClickListener(this,4, 0);
        this.onPreviousClick = new BindingClickListener(this,7, 0);
        this.onLikeClick = new BindingClickListener(this,1, 0);
        this.onShareClick = new BindingClickListener(this,8, 0);
        this.onCommentClick = new BindingClickListener(this,2, 0);
        this.onMoreClick = new BindingClickListener(this,9, 0);
        this.onBookmarkClick = new BindingClickListener(this,5, 0);
        this.onProfileClick = new BindingClickListener(this,3, 0);
        this.onMuteClick = new BindingClickListener(this,6, 0);
        // 0x80 alone makes the first executeBindings run every block, since it is part of the
        // 0xE1, 0x81 and 0xC0 masks and is the only bit of the listener and font block.
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public final void handleClick(final int id, final View view) {
        // Routes a tap by listener id; every case does nothing when clickHandler is null, and ids
        // outside 1 to 9 fall to default and are ignored.
        switch (id) {
            default: {
                break;
            }
            // Id 1 (profileImage), and likewise ids 2 (titleText), 3 (bottomContainer) and 5
            // (subtitleText), call onItemAction with the position, which is null if setPosition
            // was never called.
            case 1: {
                final Integer position = this.position;
                final FeedClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemAction(position, view);
                    break;
                }
                break;
            }
            case 9: {
                final Integer position = this.position;
                final FeedClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onMoreClick(position, view);
                    break;
                }
                break;
            }
            case 8: {
                final Card feedItem = this.feedItem;
                final Integer position = this.position;
                final FeedClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    // getClass throws NullPointerException when position is null, so this tap from
                    // playButton needs setPosition called first, though only the card is passed
                    // on.
                    position.getClass();
                    clickHandler.onShareClick(view, feedItem);
                    break;
                }
                break;
            }
            // Id 7 comes from shareButton and calls onVideoAction with false; id 4 below comes
            // from commentContainer and passes true.
            case 7: {
                final Card feedItem = this.feedItem;
                final Integer position = this.position;
                final FeedClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    position.getClass();
                    clickHandler.onVideoAction(view, feedItem, false);
                    break;
                }
                break;
            }
            // Id 6 comes from likeButton and is the only case passing view, position and card
            // together.
            case 6: {
                final Card feedItem = this.feedItem;
                final Integer position = this.position;
                final FeedClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onMuteClick(view, position, feedItem);
                    break;
                }
                break;
            }
            case 5: {
                final Integer position = this.position;
                final FeedClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemAction(position, view);
                    break;
                }
                break;
            }
            case 4: {
                final Card feedItem = this.feedItem;
                final Integer position = this.position;
                final FeedClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    position.getClass();
                    clickHandler.onVideoAction(view, feedItem, true);
                    break;
                }
                break;
            }
            case 3: {
                final Integer position = this.position;
                final FeedClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemAction(position, view);
                    break;
                }
                break;
            }
            case 2: {
                final Integer position = this.position;
                final FeedClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemAction(position, view);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        // Taking and zeroing the flags inside the lock means a setter running during this pass
        // sets bits that trigger the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Card feedItem = this.feedItem;
        final FeedClickHandler viewModel = this.viewModel;
        final Integer position = this.position;

        String profilePicUrl = null;
        int visibility = View.VISIBLE;
        int positionValue = 0;

        String platform = null;
        String videoUrl = null;
        String displayShortCode = null;
        String description = null;
        String title = null;
        String reacted = null;
        // 0xE1 covers the card (0x1), viewModel (0x20), position (0x40) and full refresh (0x80);
        // clickHandler's 0x8 is not tested anywhere here, so changing the handler updates no view.
        if ((dirtyFlags & 0xE1L) != 0x0L) {

            List<FeedItem> items = null;
            if (feedItem != null) {
                items = feedItem.getItems();
            }

            // safeUnbox turns a null position into 0, so a card without a position is treated as
            // the first one.
            positionValue = ViewDataBinding.safeUnbox(position);

            FeedItem firstItem = null;
            if (items != null) {
                // getFromList returns null when the list is empty, leaving firstItem null and
                // every value derived from it null.
                firstItem = getFromList(items, 0);
            }

            // Profile picture and reacted state come only from the card, so they are read only
            // under 0x81, not when just the position or viewModel changed.
            if ((dirtyFlags & 0x81L) != 0x0L && firstItem != null) {
                profilePicUrl = firstItem.getPublisherProfilePic();
                reacted = firstItem.isReacted();
            }

            FeedContent feedContent = null;
            if (firstItem != null) {
                platform = firstItem.getPlatform();
                feedContent = firstItem.getContent();
            }

            List<String> mediaList = null;
            String shortCode = null;
            if (feedContent != null) {
                mediaList = feedContent.getMediaList();
                shortCode = feedContent.getShortCode();
            }

            if (mediaList != null && !mediaList.isEmpty()) {
                // A null or empty list is skipped and leaves videoUrl null.
                videoUrl = mediaList.get(0);
            }

            // A missing short code becomes an empty string further down before it is passed to
            // setBigVideoUrl.
            final boolean empty = shortCode == null;
            if ((dirtyFlags & 0xE1L) != 0x0L) {
                if (empty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0x81L) != 0x0L && feedContent != null) {
                description = feedContent.getDescription();
                title = feedContent.getTitle();
            }
            // Example: position 0 (or null) keeps playerView VISIBLE, position 3 sets it GONE;
            // this is evaluated only when the position changed or on a full refresh.
            if ((dirtyFlags & 0xC0L) != 0x0L) {
                final boolean isFirst = positionValue == 0;
                if ((dirtyFlags & 0xC0L) != 0x0L) {
                    if (isFirst) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (isFirst) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
            }

            if (empty) {
                shortCode = "";
            }

            displayShortCode = shortCode;
        }
        if ((dirtyFlags & 0xC0L) != 0x0L) {
            this.playerView.setVisibility(visibility);
        }
        // Runs only on the first pass or after invalidateAll: attaches listeners profileImage 1,
        // titleText 2, subtitleText 5, likeButton 6, shareButton 7, commentContainer 4,
        // bottomContainer 3, playButton 8, videoView 9, and sets fonts and playButton visibility.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            this.profileImage.setOnClickListener(this.onLikeClick);
            this.titleText.setOnClickListener(this.onCommentClick);
            FeedItem.setFontFamily(this.titleText, 0, false);
            this.subtitleText.setOnClickListener(this.onBookmarkClick);
            this.likeButton.setOnClickListener(this.onMuteClick);
            this.shareButton.setOnClickListener(this.onPreviousClick);
            this.commentContainer.setOnClickListener(this.onPlayClick);
            this.bottomContainer.setOnClickListener(this.onProfileClick);
            FeedItem.setFontFamily(this.shortCodeText, 0, true);
            FeedItem.setVisibility(this.playButton, false);
            this.playButton.setOnClickListener(this.onShareClick);
            FeedItem.setFontFamily(this.captionText, 0, false);
            this.videoView.setOnClickListener(this.onMoreClick);
        }
        if ((dirtyFlags & 0x81L) != 0x0L) {
            FeedItem.setImage(this.profileImage, profilePicUrl);
            Card.setTitle(this.titleText, title, description);
            Card.setLikedVideo(this.likeButton, reacted);
        }
        // rootLayout receives the first media URL, the short code, the platform, the unboxed
        // position and viewModel, so a change to any of these reruns it; e.g. a card with an empty
        // media list passes a null URL.
        if ((dirtyFlags & 0xE1L) != 0x0L) {

            Card.setBigVideoUrl(this.rootLayout, videoUrl, displayShortCode, platform, positionValue, viewModel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Each setter stores the value, sets its own bit, then calls notifyChange and requestRebind;
     * the views change on the next executeBindings, not here.
     */
    @Override
    public final void setFeedItem(final Card feedItem) {
        this.feedItem = feedItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final FeedClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setClickHandler(final ActionListener actionListener) {
        // The cast throws ClassCastException for an ActionListener that is not a FeedClickHandler;
        // bit 0x8 requests a rebind that updates no view.
        this.clickHandler = (FeedClickHandler) actionListener;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setPosition(final Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        this.notifyChange();
        this.requestRebind();
    }

    /**
     * Replaces pending bits with 0x80 rather than ORing, which is enough because 0x80 alone
     * enables every block of executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Dispatches by the generated BR id; a value of the wrong type throws ClassCastException, and
     * an unknown id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.calvetec.newsfeedsdk.BR.feedItem == variableId) {
            setFeedItem((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.viewModel == variableId) {
            setViewModel((FeedClickHandler) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.clickHandler == variableId) {
            setClickHandler((ActionListener) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * No observable fields are registered (local field count 0), so there is never a field change
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
