/*
 * Binds a language card: the Card's items and the click handler are handed to Card.setLanguageCard
 * to fill the RecyclerView. item and handler are inherited fields, set through setItem (bit 1) and
 * setHandler (bit 2); bit 4 marks a full rebind from the constructor or invalidateAll. The root
 * layout and the list each get a click listener once, and clicks from either go to the handler's
 * onClick with the clicked view.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedClickHandler;
import callback.BindingClickHandler;
import callback.BindingClickListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public final class LanguageCardBinding extends ListenerBindingBase implements BindingClickHandler {
    public final LinearLayout rootLayout;
    public final RecyclerView languageList;
    public final BindingClickListener listClickListener;
    public final BindingClickListener rootClickListener;
    public final AppCompatTextView titleView;
    public long dirtyFlags = -1L;

    public LanguageCardBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, null);
        this.rootLayout = (LinearLayout)views[0];
        this.rootLayout.setTag((Object)null);
        this.titleView = (AppCompatTextView)views[1];
        this.titleView.setTag((Object)null);
        this.languageList = (RecyclerView)views[2];
        this.languageList.setTag((Object)null);
        this.setRootTag(view);
        // Ids 2 and 1 separate list clicks from root clicks in onClick, though both cases forward
        // to the same handler call.
        this.listClickListener = new BindingClickListener(this, 2, 0);
        this.rootClickListener = new BindingClickListener(this, 1, 0);
        synchronized(this) {
            // 4 makes the first pass attach both listeners, set the title font and fill the list,
            // since 7 & 4 is nonzero.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        FeedClickHandler clickHandler;
        switch (sourceId) {
            case 1:
                // The handler is read at click time; a null handler makes the click a no-op.
                clickHandler = this.handler;
                if (clickHandler != null) {
                    clickHandler.onClick(view);
                }
                break;
            case 2:
                clickHandler = this.handler;
                if (clickHandler != null) {
                    clickHandler.onClick(view);
                }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        List items;
        FeedClickHandler clickHandler;

        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Card card = this.item;
        clickHandler = this.handler;
        // 7 covers item, handler and full rebind, so changing only the handler also refills the
        // list with the new handler: for example, flags 2 gives 7 & 2 = 2.
        long changed = 7L & flags;
        // With a null item, setLanguageCard still runs, receiving null items.
        if (changed != 0L && card != null) {
            items = card.getItems();
        } else {
            items = null;
        }
        // Bit 4 is only set on the first bind: listeners and fonts are applied once.
        if ((flags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
            FeedItem.setFontFamily(this.titleView, 0, false);
            this.languageList.setOnClickListener(this.listClickListener);
        }
        if (changed != 0L) {
            Card.setLanguageCard(this.languageList, items, clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            long flags = this.dirtyFlags;

            return flags != 0L;
        }

    }

    @Override
    public final void setHandler(FeedClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 2 is inside mask 7 because the handler is passed to setLanguageCard.
            this.dirtyFlags |= 2L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setItem(Card item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids are checked in the order handler, item. An unmatched id returns false, and a value
        // of the wrong type throws ClassCastException in its cast.
        if (com.calvetec.newsfeedsdk.BR.handler == variableId) {
            setHandler((FeedClickHandler) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((Card) variable);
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
