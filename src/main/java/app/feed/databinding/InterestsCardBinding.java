/*
 * Binds an interests card. The feed item's list and the viewModel click handler are both passed to
 * the recycler helper, and taps on the root or on the list go to viewModel.onCardClick. Bit 1
 * marks a new feed item, bit 2 a new viewModel and bit 4 a full refresh, which also attaches the
 * two click listeners and sets the heading font. The listeners are created once in the
 * constructor, before the first rebind, and look up viewModel only when tapped.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

import app.feed.FeedClickHandler;
import callback.BindingClickHandler;
import callback.BindingClickListener;

public final class InterestsCardBinding extends FeedBaseBinding implements BindingClickHandler {
    public final LinearLayout mboundView0;
    public long mDirtyFlags;
    public final BindingClickListener mCallback31;
    public final BindingClickListener mCallback32;
    public final RecyclerView rvInterestFeeds;
    public final AppCompatTextView tvHeading;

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
            // Bit 2 is separate from bit 1, but the list branch below masks both, because the
            // helper needs the handler as well as the items.
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    public InterestsCardBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.tvHeading = ((AppCompatTextView) bindings[1]);
        this.tvHeading.setTag(null);
        this.rvInterestFeeds = ((RecyclerView) bindings[2]);
        this.rvInterestFeeds.setTag(null);
        setRootTag(view);
        // The listeners are built before requestRebind because the first pass attaches them;
        // source ids 1 and 2 are the values handleClick matches.
        this.mCallback31 = new BindingClickListener(this, 1, 0);
        this.mCallback32 = new BindingClickListener(this, 2, 0);
        synchronized(this) {
            this.mDirtyFlags = 4L;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Card feedItem = this.feedItem;
        FeedClickHandler viewModel = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4. For example, setViewModel alone gives 2 & 7 = 2, so the
        // list is rebound with the new handler even though the items are unchanged.
        long dirtyFlagsForFeedItem = dirtyFlags & 7L;
        List<FeedItem> feedItems = null;
        if (dirtyFlagsForFeedItem != 0L && feedItem != null) {
            feedItems = feedItem.getItems();
        }
        // Listeners are attached only on a full refresh. They read viewModel at click time, so a
        // later setViewModel does not need them reattached.
        if ((dirtyFlags & 4L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback31);
            FeedItem.setFontFamily(this.tvHeading, 0, false);
            this.rvInterestFeeds.setOnClickListener(this.mCallback32);
        }
        if (dirtyFlagsForFeedItem != 0L) {
            Card.setInterestsCard(this.rvInterestFeeds, feedItems, viewModel);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        FeedClickHandler viewModel;
        // Both source ids end in the same onCardClick call. A null viewModel makes the tap do
        // nothing, and any other id is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCardClick(view);
                }
            }
        }
        else {
            viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onCardClick(view);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts feedItem as a Card and viewModel as a FeedClickHandler. Any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (com.calvetec.newsfeedsdk.BR.feedItem == variableId) {
            setFeedItem((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.viewModel == variableId) {
            setViewModel((FeedClickHandler) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never requests a rebind.
        return false;
    }
}
