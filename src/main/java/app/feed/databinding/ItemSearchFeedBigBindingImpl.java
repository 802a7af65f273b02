/*
 * Binds one Card to the large search feed layout. The setters store feed, presenter or position,
 * set a dirty bit and request a rebind; executeBindings then refreshes only the views that depend
 * on what changed. The first FeedItem of the card supplies the images, names, time, title and
 * platform, and four click listeners route taps through onClick to the FeedClickHandler presenter.
 * Bit 0x1 means feed, 0x2 presenter, 0x8 position and 0x10 a full refresh.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.BindingClickHandler;
import callback.BindingClickListener;
import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class ItemSearchFeedBigBindingImpl extends ItemSearchFeedBigBinding implements BindingClickHandler {

    /**
     * Maps view ids to binding slots 17 to 22 for views that carry no binding tag, so mapBindings
     * can still place them in the array.
     */
    public static final SparseIntArray viewIndexes;
    public final LinearLayout shareButtonLayout;
    public final LinearLayout menuLayout;
    public final BindingClickListener cardClickListener;
    public final BindingClickListener titleClickListener;
    public final BindingClickListener shareClickListener;
    public final BindingClickListener likeClickListener;
    /**
     * Pending-change bits; the setters, hasPendingBindings and executeBindings read and write them
     * under synchronized (this).
     */
    public long mDirtyFlags;

    public ItemSearchFeedBigBindingImpl(DataBindingComponent component, View root) {
        // 23 is the size of the slot array. Slots 0 to 16 are the tagged views cleared below, and
        // 17 to 22 are found through viewIndexes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 23, null, viewIndexes));
    }

    // The views have to be mapped once before the base constructor receives them.
    private ItemSearchFeedBigBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (View) bindings[21],
                (View) bindings[22],
                (AppCompatImageView) bindings[14],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[4],
                (View) bindings[3],
                (AppCompatImageView) bindings[15],
                (LinearLayout) bindings[13],
                (TextView) bindings[6],
                (AppCompatImageView) bindings[2],
                (CircleImageView) bindings[7],
                (AppCompatImageView) bindings[16],
                (AppCompatTextView) bindings[12],
                (TextView) bindings[11],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[8]
        );
        ImageView dislikeImage = (ImageView) bindings[18];
        AppCompatImageView androidLikeImage = (AppCompatImageView) bindings[19];
        AppCompatImageView iosLikeImage = (AppCompatImageView) bindings[20];
        RelativeLayout menuIconContainer = (RelativeLayout) bindings[17];
        // -1 marks every bit during setup. It is replaced by 16 below before the first rebind, so
        // the first pass runs as a full refresh.
        this.mDirtyFlags = -1L;
        this.avatarView.setTag(null);
        this.platformIcon.setTag(null);
        this.playIcon.setTag(null);
        this.divider.setTag(null);
        this.menuIcon.setTag(null);
        this.actionsLayout.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.shareButtonLayout = (LinearLayout) bindings[1];
        this.shareButtonLayout.setTag(null);
        this.menuLayout = (LinearLayout) bindings[10];
        this.menuLayout.setTag(null);
        this.nameText.setTag(null);
        this.mediaImage.setTag(null);
        this.profileImage.setTag(null);
        this.statusIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.countView.setTag(null);
        this.setRootTag(root);
        // Each listener carries the index of its onClick case: 3 leads to onCardClick, 4 to
        // onTitleClick, 1 to onShareClick and 2 to onLikeClick.
        this.cardClickListener = new BindingClickListener(this, 3, 0);
        this.titleClickListener = new BindingClickListener(this, 4, 0);
        this.shareClickListener = new BindingClickListener(this, 1, 0);
        this.likeClickListener = new BindingClickListener(this, 2, 0);
        // Setting 0x10 alone is enough for a full first pass, because 0x10 is included in all
        // three masks that executeBindings tests (0x1B, 0x11 and 0x10).
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();

    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        String strTitle;
        String strDescription;
        String strReaction;
        String fePublisherProfilePic;
        String strPlatform;
        String strMedia;
        int feAndroidxDatabindingViewDataBindingSafeUnboxPosition1;
        String fePublishedOn;
        FeedItem feFeedItem = null;
        String fePublisherName;
        Boolean feAndroidxDatabindingViewDataBindingSafeUnboxPosition = false;
        List<String> feMediaList = null;
        List<FeedItem> feItems = null;
        FeedContent feContent = null;
        // Takes the bits and clears them in one locked step, so a setter that runs while views are
        // being updated sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Card feFeed = this.feed;
        FeedClickHandler fePresenter1 = this.presenter;
        Integer fePosition = this.position;

        // 0x1B covers feed, presenter, position and full refresh, which are the inputs of the
        // publisher listeners at the end. For example, setPosition sets 0x8: 0x8 & 0x1B is
        // nonzero, so the first item is looked up and the listeners are reattached, but 0x8 & 0x11
        // is zero, so no text or image is rebound.
        if ((dirtyFlags & 0x1BL) != 0) {
            if (feFeed != null) {

                feItems = feFeed.getItems();
            }
            feAndroidxDatabindingViewDataBindingSafeUnboxPosition1 = ViewDataBinding.safeUnbox(fePosition);
            if (feItems != null) {

                // getFromList returns null when the index is outside the list, so an empty items
                // list leaves feFeedItem null.
                feFeedItem = ViewDataBinding.getFromList(feItems, 0);
            }
        } else {
            feAndroidxDatabindingViewDataBindingSafeUnboxPosition1 = 0;
        }

        // Only a feed change or a full refresh re-reads the item's fields. When the item is null
        // all of them become null, and a null content leaves title, description and media null as
        // well.
        if ((dirtyFlags & 0x11L) != 0) {

            if (feFeedItem != null) {
                fePublisherProfilePic = feFeedItem.getPublisherProfilePic();
                strPlatform = feFeedItem.getPlatform();
                strReaction = feFeedItem.isReacted();
                feContent = feFeedItem.getContent();
                feAndroidxDatabindingViewDataBindingSafeUnboxPosition = feFeedItem.isVideo();
                fePublisherName = feFeedItem.getPublisherName();
                fePublishedOn = feFeedItem.getPublishedOn();
            } else {
                fePublisherProfilePic = null;
                strPlatform = null;
                strReaction = null;
                feAndroidxDatabindingViewDataBindingSafeUnboxPosition = null;
                fePublisherName = null;
                fePublishedOn = null;
            }

            if (feContent != null) {
                feMediaList = feContent.getMediaList();
                strDescription = feContent.getDescription();
                strTitle = feContent.getTitle();
            } else {
                strTitle = null;
                strDescription = null;
            }

            // safeUnbox turns a null isVideo result into false before it reaches setYoutubeView.
            Boolean feAndroidxDatabindingViewDataBindingSafeUnboxPosition2 = ViewDataBinding.safeUnbox(feAndroidxDatabindingViewDataBindingSafeUnboxPosition);

            if (feMediaList != null) {

                // Only the first media entry is shown; an empty media list yields null.
                strMedia = ViewDataBinding.getFromList(feMediaList, 0);
            } else {
                strMedia = null;
            }

            feAndroidxDatabindingViewDataBindingSafeUnboxPosition = feAndroidxDatabindingViewDataBindingSafeUnboxPosition2;
        } else {
            strMedia = null;
            strTitle = null;
            fePublishedOn = null;
            fePublisherName = null;
            strDescription = null;
            fePublisherProfilePic = null;
            strReaction = null;
            strPlatform = null;
        }

        // Values go to views by what the code passes, not by field name: the publish time goes to
        // titleView through setFormattedTime, the publisher name goes to subtitleView, and the
        // title with description goes to timeView.
        if ((dirtyFlags & 0x11L) != 0) {
            Card.setLiked(this.avatarView, strReaction);
            Card.setPlatform(this.platformIcon, strPlatform);
            Card.setYoutubeView(this.playIcon, feAndroidxDatabindingViewDataBindingSafeUnboxPosition, strPlatform);
            Card.setYoutubeView(this.divider, feAndroidxDatabindingViewDataBindingSafeUnboxPosition, strPlatform);
            Card.loadImage(this.mediaImage, strMedia, false, null);
            Card.loadImage(this.profileImage, fePublisherProfilePic, 2131363768, fePublisherName);
            Card.setFormattedTime(this.titleView, fePublishedOn);
            TextViewBindingAdapter.setText(this.subtitleView, fePublisherName);
            Card.setTitle(this.timeView, strTitle, strDescription);
        }

        // Click listeners and fonts depend on no variable, so they are set only on a full refresh.
        // The listeners read feed, position and presenter when clicked, not when attached.
        if ((dirtyFlags & 0x10L) != 0) {
            this.menuIcon.setOnClickListener(this.cardClickListener);
            this.actionsLayout.setOnClickListener(this.likeClickListener);
            this.shareButtonLayout.setOnClickListener(this.shareClickListener);
            FeedItem.setFontFamily(this.nameText, 0, true);
            this.statusIcon.setOnClickListener(this.titleClickListener);
            FeedItem.setFontFamily(this.titleView, 0, false);
            FeedItem.setFontFamily(this.subtitleView, 0, true);
            FeedItem.setFontFamily(this.timeView, 0, false);
            FeedItem.setFontFamily(this.countView, 0, true);
        }

        // Both publisher targets get the same item, position and presenter. The item is null when
        // there is no feed or no items, and a null position arrives as 0 through safeUnbox.
        if ((dirtyFlags & 0x1BL) != 0) {
            Card.setPublisherListener(this.menuLayout, feFeedItem, feAndroidxDatabindingViewDataBindingSafeUnboxPosition1, fePresenter1);
            Card.setPublisherListener(this.profileImage, feFeedItem, feAndroidxDatabindingViewDataBindingSafeUnboxPosition1, fePresenter1);
        }
    }

    /**
     * Dispatches by the index each listener was built with. Every case reads the current variables
     * at click time and does nothing when presenter is null.
     */
    @Override
    public final void onClick(int index, View view) {
        switch (index) {
            case 1: {

                Integer fePosition = this.position;
                FeedClickHandler fePresenter = this.presenter;

                if (fePresenter != null) {
                    fePresenter.onShareClick(fePosition, view);
                }
                break;
            }
            case 2: {

                Card feFeed = this.feed;
                Integer fePosition = this.position;
                FeedClickHandler fePresenter = this.presenter;

                if (fePresenter != null) {
                    fePresenter.onLikeClick(view, fePosition, feFeed);
                }
                break;
            }
            case 3: {

                Card feFeed = this.feed;
                boolean comments = false;
                Integer fePosition = this.position;
                FeedClickHandler fePresenter = this.presenter;

                if (fePresenter != null) {
                    // getClass() on the position throws NullPointerException when position is
                    // null, so a card click needs a position even though onCardClick is not given
                    // it; comments is passed as false.
                    fePosition.getClass();
                    fePresenter.onCardClick(view, feFeed, comments);
                }
                break;
            }
            case 4: {

                Integer fePosition = this.position;
                FeedClickHandler fePresenter = this.presenter;

                if (fePresenter != null) {
                    fePresenter.onTitleClick(fePosition, view);
                }
                break;
            }
        }
    }

    @Override
    public final void setFeed(Card feed) {
        this.feed = feed;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setPresenter(ActionListener presenter) {
        // The cast throws ClassCastException unless the listener is a FeedClickHandler. A null
        // listener passes the cast and makes every click case do nothing.
        this.presenter = (FeedClickHandler) presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362347, 21);
        viewIndexes.put(2131362348, 22);
        viewIndexes.put(2131363406, 17);
        viewIndexes.put(2131362739, 18);
        viewIndexes.put(2131363079, 19);
        viewIndexes.put(2131363083, 20);
    }

    @Override
    public void invalidateAll() {
        // Resets to 0x10 alone, which every mask in executeBindings includes, so the next pass
        // redraws everything.
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
