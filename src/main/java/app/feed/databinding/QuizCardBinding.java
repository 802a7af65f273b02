/*
 * Binds a two-option poll card: the Card in item supplies the question text, the info text and the
 * first option's thumbnail, and two image views cast a vote for the first or second option. The
 * setters store item, position or callback, set bit 0x1, 0x2 or 0x4 and request a rebind.
 * executeBindings redraws content only for bit 0x1 or the full-refresh bit 0x8. Position and
 * callback are read only when a vote is clicked, so changing them alone leaves the screen as it
 * is.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.BindingClickHandler;
import callback.BindingClickListener;
import app.feed.FeedClickHandler;
import app.model.Interest;
import app.model.Thumbnail;
import app.callbacks.ActionListener;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public final class QuizCardBinding extends MediaItemBindingBase implements BindingClickHandler {

    public final AppCompatTextView questionView;
    public final AppCompatTextView infoView;
    public final BindingClickListener firstClickListener;
    public final BindingClickListener secondClickListener;
    public long dirtyFlags;

    public QuizCardBinding(DataBindingComponent component, View root) {
        // A null index map means all six slots are located through binding tags in the layout.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    // The views have to be mapped once before the base constructor receives them.
    private QuizCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5]
        );
        this.dirtyFlags = -1L;
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.tertiaryImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.questionView = (AppCompatTextView) bindings[2];
        this.questionView.setTag(null);
        this.infoView = (AppCompatTextView) bindings[3];
        this.infoView.setTag(null);
        this.setRootTag(root);
        // Index 1 is attached to secondaryImage and index 2 to tertiaryImage in executeBindings,
        // selecting the two vote cases in onClick.
        this.firstClickListener =
                new BindingClickListener(this, 1, 0);
        this.secondClickListener =
                new BindingClickListener(this, 2, 0);
        synchronized (this) {
            // 0x8 is the full-refresh bit that both masks in executeBindings include, so the first
            // pass fills content and attaches listeners and fonts.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        String itemThumbnail = null;
        String itemQuestion = null;
        String itemInfo = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Card presenter = item;

        // 0x9 means item or full refresh. For example, setPosition sets 0x2, and 0x2 & 0x9 is 0,
        // so nothing is redrawn. A missing card, item list, first option or thumbnail set at any
        // step leaves itemThumbnail null, and a null card also leaves both texts null.
        if ((dirtyFlags & 0x9L) != 0) {
            List<FeedItem> presenterVoteOptions = null;
            if (presenter != null) {
                presenterVoteOptions = presenter.getItems();
                itemQuestion = presenter.getQuestionText();
                itemInfo = presenter.getInfoText();
            }

            FeedItem voteOption = null;
            if (presenterVoteOptions != null) {
                voteOption = ViewDataBinding.getFromList(presenterVoteOptions, 0);
            }

            Thumbnail thumbnailsObj = null;
            if (voteOption != null) {
                thumbnailsObj = voteOption.getThumbnails();
            }

            if (thumbnailsObj != null) {
                // Only the xxxhdpi thumbnail of the first option is used.
                itemThumbnail = thumbnailsObj.getXxxhdpi();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            Interest.loadImage(primaryImage, itemThumbnail, false);
            TextViewBindingAdapter.setText(questionView, itemQuestion);
            TextViewBindingAdapter.setText(infoView, itemInfo);
        }

        // Listeners and fonts depend on no variable, so only the full-refresh bit attaches them.
        if ((dirtyFlags & 0x8L) != 0) {
            secondaryImage.setOnClickListener(firstClickListener);
            tertiaryImage.setOnClickListener(secondClickListener);
            FeedItem.setFontFamily(questionView, 0, false);
            FeedItem.setFontFamily(infoView, 0, false);
        }
    }

    @Override
    public final void onClick(int index, View view) {
        switch (index) {
            case 1: {

                Card presenter = item;
                Integer currentPosition = position;
                FeedClickHandler bindingCallback = callback;

                if ((bindingCallback != null) && (presenter != null)) {
                    List<FeedItem> voteOptions = presenter.getItems();

                    if (voteOptions != null) {
                        // getFromList returns null for an empty list, so the click is ignored when
                        // there are no options.
                        FeedItem firstVoteOption = ViewDataBinding.getFromList(voteOptions, 0);
                        if (firstVoteOption != null) {
                            String firstVoteId = firstVoteOption.getKey_id();
                            // The chosen option's id is sent together with true to mark the first
                            // option; the second case sends false.
                            bindingCallback.onPollVote(view, currentPosition, firstVoteId, true);
                        }
                    }
                }
                break;
            }
            case 2: {

                Card presenter = item;
                Integer currentPosition = position;
                FeedClickHandler bindingCallback = callback;

                if ((bindingCallback != null) && (presenter != null)) {
                    List<FeedItem> voteOptions = presenter.getItems();

                    if (voteOptions != null) {
                        // Index 1 needs at least two options; with only one, getFromList returns
                        // null and the click does nothing.
                        FeedItem secondVoteOption = ViewDataBinding.getFromList(voteOptions, 1);
                        if (secondVoteOption != null) {
                            String secondVoteId = secondVoteOption.getKey_id();
                            bindingCallback.onPollVote(view, currentPosition, secondVoteId, false);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void setItem(Card item) {
        // Each setter stores its value, sets its bit under the lock, notifies observers and
        // requests a rebind. Only the item bit 0x1 makes executeBindings redraw anything.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setCallback(ActionListener callback) {
        // The cast throws ClassCastException unless the listener is a FeedClickHandler.
        this.callback = (FeedClickHandler) callback;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps the item, position and callback ids to their setters and returns false for any
        // other id. A value of another type throws ClassCastException.
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.callback == variableId) {
            setCallback((ActionListener) variable);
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
