/*
 * Binds a card with a single title to a feed entry, and forwards taps on the card to a tab-state
 * handler along with the bound position. Setters record what changed as bits in dirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits, then writes only the views they
 * cover. The click path reads handler and position at tap time, so changing them needs no view
 * update.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feed.CricketTabsState;
import callback.BindingClickHandler;
import callback.BindingClickListener;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class ClickableFeedCardBinding extends FeedCardBinding implements BindingClickHandler {

    /**
     * Bit 2 is position, bit 4 is handler and bit 8 is the one-time setup of the listener and
     * font; bits 1 and 8 both cause the title text to be read from item. All access is under this
     * object's monitor.
     */
    public long dirtyFlags;

    public final BindingClickListener clickListener;

    @Override
    public void onClick(int position, View v) {
        Integer posVal = this.position;
        CricketTabsState handler = this.handler;
        if (handler != null) {
            handler.onTabClicked(v, posVal);
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // marks fresh work instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedItem item = this.item;
        String titleText = null;

        // Mask 9 is bits 1 and 8, so a full invalidation (8) also rereads the title; with item
        // null the title view gets null text.
        if ((flags & 9) != 0) {
            if (item != null) {
                titleText = item.getValue();
            }
        }
        if ((flags & 8) != 0) {
            this.card.setOnClickListener(this.clickListener);
            FeedItem.setFontFamily(title, 0, false);
        }
        if ((flags & 9) != 0) {
            TextViewBindingAdapter.setText(title, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public ClickableFeedCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ClickableFeedCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CardView) bindings[0],
                (TextView) bindings[1]);
        // -1 marks every bit dirty while tags are cleared, and is narrowed to 8 before the first
        // rebind request.
        dirtyFlags = -1L;
        this.card.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // Created with this binding as its handler, so taps on the card arrive at onClick.
        clickListener = new BindingClickListener(this, 1, 0);
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setHandler(CricketTabsState handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 4 is in neither mask used by executeBindings, so the rebind writes no view for a
            // new handler.
            dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }


    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            // Bit 2 is likewise outside both masks; onClick reads the stored position directly.
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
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
        // Returns true only for the handler and position ids; a value of the wrong type for either
        // throws ClassCastException at the cast.
        if (com.calvetec.newsfeedsdk.BR.handler == variableId) {
            setHandler((CricketTabsState) variable);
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
