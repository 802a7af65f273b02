/*
 * Binds a video feed item. The first FeedItem of the bound Card supplies the publisher picture and
 * name, title, description and reaction state. Its first media link goes to a video helper
 * together with the platform, short code, position and viewModel. Each of four variables owns a
 * dirty bit (feedItem 1, clickHandler 8, viewModel 32, position 64), and bit 128 marks a full
 * refresh that also attaches eight click listeners and sets fonts. Clicks go to clickHandler, read
 * at tap time; viewModel only feeds the video helper, and playerView is visible only at position
 * 0.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.List;

import app.feed.FeedClickHandler;
import callback.BindingClickHandler;
import callback.BindingClickListener;
import app.callbacks.ActionListener;

public final class VideoFeedItemBinding extends FeedItemBaseBinding implements BindingClickHandler {
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final AppCompatTextView mboundView1;
    public long mDirtyFlags;

    public final AppCompatImageView mboundView12;

    public final AppCompatTextView mboundView2;
    public final BindingClickListener mCallback21;
    public final BindingClickListener mCallback22;
    public final BindingClickListener mCallback23;
    public final BindingClickListener mCallback24;
    public final BindingClickListener mCallback25;
    public final BindingClickListener mCallback26;
    public final BindingClickListener mCallback27;
    public final BindingClickListener mCallback28;

    @Override
    public final void setFeedItem(Card feedItem) {
        this.feedItem = feedItem;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setViewModel(FeedClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 32 appears only in mask 225, so a new viewModel refreshes just the video call
            // and leaves texts and visibility alone.
            this.mDirtyFlags |= 32L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setClickHandler(ActionListener clickHandler) {
        // The listener must be a FeedClickHandler or this cast throws ClassCastException. Bit 8 is
        // in no mask, so the rebind it triggers changes no view, and clicks simply read the new
        // field.
        this.clickHandler = (FeedClickHandler)clickHandler;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            // Bit 64 drives playerView visibility (mask 192) and the video call (mask 225), but
            // not the texts.
            this.mDirtyFlags |= 64L;
        }
        notifyChange();
        requestRebind();
    }

    // binding slots of views that have an id but no binding expression
    static {
        viewIds.put(2131363806, 14);
        viewIds.put(2131363026, 15);
        viewIds.put(2131362868, 16);
        viewIds.put(2131362722, 17);
    }

    public VideoFeedItemBinding(DataBindingComponent component, View view) {
        // Uses eighteen slots: 0 to 13 from tagged views, and 14 to 17 from viewIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, viewIds));
    }

    // receives the layout's views, mapped once by the public constructor
    private VideoFeedItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The base constructor receives twelve of the mapped views; slots 1, 2 and 12 are stored
        // in this class instead.
        super(component, view, ((LottieAnimationView) bindings[11]), ((AppCompatImageView) bindings[5]), ((AppCompatTextView) bindings[6]), ((AppCompatTextView) bindings[4]), ((AppCompatImageView) bindings[9]), ((AppCompatImageView) bindings[10]), ((LinearLayout) bindings[7]), ((LinearLayout) bindings[16]), ((AppCompatImageView) bindings[13]), ((StyledPlayerView) bindings[3]), ((ConstraintLayout) bindings[0]), ((TextView) bindings[8]));
        this.mDirtyFlags = -1;
        AppCompatImageView unusedImageView = (AppCompatImageView) bindings[17];
        AppCompatImageView unusedImageView5 = (AppCompatImageView) bindings[15];
        LinearLayout unusedLayout = (LinearLayout) bindings[14];
        this.playerView.setTag(null);
        this.profileImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.likeButton.setTag(null);
        this.moreButton.setTag(null);
        this.commentContainer.setTag(null);
        this.mboundView1 = ((AppCompatTextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView12 = ((AppCompatImageView) bindings[12]);
        this.mboundView12.setTag(null);
        this.mboundView2 = ((AppCompatTextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.shareButton.setTag(null);
        this.videoView.setTag(null);
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        // Each listener carries the source id that handleClick switches on. For example, id 2 is
        // attached to profileImage and id 8 to shareButton below.
        this.mCallback23 = new BindingClickListener(this, 7, 0);
        this.mCallback21 = new BindingClickListener(this, 2, 0);
        this.mCallback24 = new BindingClickListener(this, 8, 0);
        this.mCallback22 = new BindingClickListener(this, 4, 0);
        this.mCallback25 = new BindingClickListener(this, 3, 0);
        this.mCallback26 = new BindingClickListener(this, 5, 0);
        this.mCallback27 = new BindingClickListener(this, 1, 0);
        this.mCallback28 = new BindingClickListener(this, 6, 0);
        synchronized(this) {
            // Bit 128 requests the first full pass, which attaches these listeners and applies the
            // fonts.
            this.mDirtyFlags = 128L;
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
        // The flags are copied and cleared under the lock, so setters that run during this pass
        // mark work for the next one.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Card feedItem = this.feedItem;
        FeedClickHandler viewModel = this.viewModel;
        Integer position = this.position;
        // Mask 225 covers bits 1, 32, 64 and 128, so any change to feedItem, viewModel or position
        // recomputes what the video helper needs.
        long dirtyFlagsForFeedItems = dirtyFlags & 225L;
        String feedItemsPublisherProfilePic = null;
        String platform = null;
        String feedContentsShortCode = null;
        String feedContentsMediaListValue = null;
        boolean feedContentsShortCodeNull = false;
        int intPosition = 0;
        int boolToInt10 = 0;
        String feedItemsPublisherName = null;
        String feedItemsTitle = null;
        String feedItemsDescription = null;
        String feedItemsIsReacted = null;
        if (dirtyFlagsForFeedItems != 0L) {
            List<FeedItem> feedItems = null;
            if (feedItem != null) {
                feedItems = feedItem.getItems();
            }
            // A null position unboxes to 0, so it counts as the first position below.
            intPosition = ViewDataBinding.safeUnbox(position);
            FeedItem item = null;
            if (feedItems != null) {
                // getFromList returns null for a null list or a missing index. An empty items list
                // therefore leaves item null, along with every value read from it.
                item = ViewDataBinding.getFromList(feedItems, 0);
            }
            // Publisher fields are read only under mask 129 (bits 1 and 128), the same mask as the
            // text block that uses them.
            if ((dirtyFlags & 129L) != 0L) {
                if (item != null) {
                    feedItemsPublisherProfilePic = item.getPublisherProfilePic();
                    feedItemsIsReacted = item.isReacted();
                    feedItemsPublisherName = item.getPublisherName();
                }
            }
            String feedItemPlatform = null;
            FeedContent feedContent = null;
            if (item != null) {
                feedItemPlatform = item.getPlatform();
                feedContent = item.getContent();
            }
            List<String> feedContentsMediaList = null;
            if (feedContent != null) {
                feedContentsMediaList = feedContent.getMediaList();
                feedContentsShortCode = feedContent.getShortCode();
            }
            // Only the first media link is passed on to the video helper.
            if (feedContentsMediaList != null) {
                feedContentsMediaListValue = ViewDataBinding.getFromList(feedContentsMediaList, 0);
            }
            feedContentsShortCodeNull = feedContentsShortCode == null;
            if (dirtyFlagsForFeedItems != 0L) {
                if (feedContentsShortCodeNull) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 129L) != 0L) {
                if (feedContent != null) {
                    feedItemsDescription = feedContent.getDescription();
                    feedItemsTitle = feedContent.getTitle();
                }
            }
            // Mask 192 covers bits 64 and 128, so visibility is recomputed when position changes
            // or on a full refresh.
            long dirtyFlagsForIntPosition = dirtyFlags & 192L;
            if (dirtyFlagsForIntPosition != 0L) {
                boolean intPositionEquals0 = intPosition == 0;
                if (dirtyFlagsForIntPosition != 0L) {
                    if (intPositionEquals0) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. For example, position 0 shows playerView
                // and position 3 hides it.
                if (intPositionEquals0) {
                    boolToInt10 = 0;
                } else {
                    boolToInt10 = 8;
                }
            }
            platform = feedItemPlatform;
        }
        long dirtyFlagsForFeedItems2 = dirtyFlags & 225L;
        // A missing short code is passed to the video helper as an empty string rather than null.
        if (dirtyFlagsForFeedItems2 != 0L && feedContentsShortCodeNull) {
            feedContentsShortCode = "";
        }
        if ((dirtyFlags & 192L) != 0L) {
            this.playerView.setVisibility(boolToInt10);
        }
        // Listeners and fonts are set only on a full refresh. The listeners read position,
        // feedItem and clickHandler when tapped, so later setter calls do not need them
        // reattached.
        if ((dirtyFlags & 128L) != 0L) {
            this.profileImage.setOnClickListener(this.mCallback21);
            this.titleText.setOnClickListener(this.mCallback25);
            FeedItem.setFontFamily(this.titleText, 0, false);
            FeedItem.setFontFamily(this.mboundView1, 0, true);
            FeedItem.setVisibility(this.mboundView12, false);
            FeedItem.setFontFamily(this.mboundView2, 0, false);
            FeedItem.setFontFamily(this.subtitleText, 0, false);
            this.subtitleText.setOnClickListener(this.mCallback27);
            this.likeButton.setOnClickListener(this.mCallback26);
            this.moreButton.setOnClickListener(this.mCallback28);
            this.mboundView12.setOnClickListener(this.mCallback23);
            this.shareButton.setOnClickListener(this.mCallback24);
            this.commentContainer.setOnClickListener(this.mCallback22);
            FeedItem.setFontFamily(this.descriptionText, 0, false);
        }
        // Texts, the picture and the like state follow mask 129, so a change of position or
        // viewModel alone leaves them untouched.
        if ((dirtyFlags & 129L) != 0L) {
            FeedItem.setImage(this.profileImage, feedItemsPublisherProfilePic);
            TextViewBindingAdapter.setText(this.titleText, feedItemsPublisherName);
            Card.setTitle(this.subtitleText, feedItemsTitle, feedItemsDescription);
            Card.setLikedVideo(this.likeButton, feedItemsIsReacted);
        }
        if (dirtyFlagsForFeedItems2 != 0L) {
            // Receives the first media link, the short code, the item's platform, the unboxed
            // position and viewModel. A change of viewModel alone still reaches this call.
            Card.setBigVideoUrl(this.videoView, feedContentsMediaListValue, feedContentsShortCode, platform, intPosition, viewModel);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        Integer position;
        FeedClickHandler viewModel;
        // Source ids 1 to 4 (subtitle, profile image, title, comment area) report the tapped view
        // and position through onItemClick. A null clickHandler makes every tap do nothing.
        switch(sourceId) {
            case 1:
                position = this.position;
                viewModel = this.clickHandler;
                if (viewModel != null) {
                    viewModel.onItemClick(position, view);
                }
                break;
            case 2:
                position = this.position;
                viewModel = this.clickHandler;
                if (viewModel != null) {
                    viewModel.onItemClick(position, view);
                }
                break;
            case 3:
                position = this.position;
                viewModel = this.clickHandler;
                if (viewModel != null) {
                    viewModel.onItemClick(position, view);
                }
                break;
            case 4:
                position = this.position;
                viewModel = this.clickHandler;
                if (viewModel != null) {
                    viewModel.onItemClick(position, view);
                }
                break;
            // Id 5 is the like button; it passes the view, the position and the whole Card to
            // onFollowClick.
            case 5:
            {
                Card itemsForPosition;
                itemsForPosition = this.feedItem;
                Integer positionForFeedItem = this.position;
                viewModel = this.clickHandler;
                if (viewModel != null) {
                    viewModel.onFollowClick(view, positionForFeedItem, itemsForPosition);
                }
            }
            break;
            case 6:
            {
                Card itemsForPosition;
                itemsForPosition = this.feedItem;
                Integer positionForItem = this.position;
                viewModel = this.clickHandler;
                if (viewModel != null) {
                    // getClass() throws NullPointerException when position is null, so this tap
                    // needs a position set even though only the view and Card are passed on.
                    positionForItem.getClass();
                    viewModel.onMoreClick(view, itemsForPosition, false);
                }
            }
            break;
            case 7:
            {
                Card itemsForPositionFor;
                itemsForPositionFor = this.feedItem;
                Integer positionFor = this.position;
                viewModel = this.clickHandler;
                if (viewModel != null) {
                    // As with id 6, a null position throws here. Id 7 is the listener on
                    // mboundView12.
                    positionFor.getClass();
                    viewModel.onImageClick(view, itemsForPositionFor);
                }
            }
            break;
            // Id 8 is the share button.
            case 8:
                position = this.position;
                viewModel = this.clickHandler;
                if (viewModel != null) {
                    viewModel.onShareClick(position, view);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts feedItem, viewModel, clickHandler and position. Any other id returns false, and
        // a value of the wrong type fails its cast.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
