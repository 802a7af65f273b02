/*
 * Binds one selectable tab: the FeedItem's id becomes the label text, and its selected state picks
 * the label's background and text colors from four color resources. The item, selectedTab and
 * presenter setters set bits 2, 1 and 4 of dirtyFlags. Only bit 2 (item) and bit 8 (full rebind,
 * from the constructor or invalidateAll) change the views; the tab index and presenter are read
 * only when the card is clicked, which calls the presenter's onTabClicked with the current
 * selectedTab.
 */
package app.feed.databinding;

import android.graphics.drawable.ColorDrawable;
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

public final class ItemAlertSelectBinding extends AbstractTabItemBinding implements BindingClickHandler {
    /**
     * Built with this binding as handler and source id 1; it is attached to the card on the first
     * bind.
     */
    public final BindingClickListener tabClickListener;
    public long dirtyFlags = -1L;

    public ItemAlertSelectBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private ItemAlertSelectBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (CardView)views[0], (TextView)views[1]);
        this.card.setTag((Object)null);
        this.label.setTag((Object)null);
        this.setRootTag(view);
        this.tabClickListener = new BindingClickListener(this, 1, 0);
        synchronized(this) {
            // 8 makes the first executeBindings attach the click listener and set the font. It
            // also draws the item, since 10 & 8 is nonzero.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both values are read at click time, so a later setSelectedTab takes effect without a
        // rebind. A null presenter turns the click into a no-op.
        Integer tab = this.selectedTab;
        CricketTabsState presenter = this.tabPresenter;
        if (presenter != null) {
            presenter.onTabClicked(view, tab);
        }

    }

    @Override
    public final void executeBindings() {
        long flags;
        int textColor;
        int backgroundColor;
        String tabId;
        FeedItem tabItem;

        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        textColor = 0;
        tabItem = this.item;
        backgroundColor = 0;
        tabId = null;
        boolean selected = false;
        // 10 covers bit 2 (item) and bit 8 (full rebind). Bit 1 or 4 alone leaves the label
        // untouched: for example, flags 1 gives 10 & 1 = 0.
        long changed = 10L & flags;
        if (changed != 0L) {
            // With a null item, tabId stays null and selected stays false, so the label shows no
            // text in the unselected colors.
            if (tabItem != null) {
                tabId = tabItem.getId();
                selected = tabItem.getSelected();
            }

            if (changed != 0L) {
                if (selected) {
                    flags |= 160L;
                } else {
                    flags |= 80L;
                }
            }

            if (selected) {
                // Colors are resolved through the label's context on every item change, not
                // cached.
                backgroundColor = ViewDataBinding.getColorFromResource(this.label, 2131100644);
            } else {
                backgroundColor = ViewDataBinding.getColorFromResource(this.label, 2131099921);
            }

            if (selected) {
                textColor = ViewDataBinding.getColorFromResource(this.label, 2131099917);
            } else {
                textColor = ViewDataBinding.getColorFromResource(this.label, 2131099933);
            }
        }

        // Bit 8 is only set on the first bind.
        if ((8L & flags) != 0L) {
            this.card.setOnClickListener(this.tabClickListener);
            FeedItem.setFontFamily(this.label, 0, false);
        }

        if ((flags & 10L) != 0L) {
            // A new ColorDrawable is created each time this branch runs.
            this.label.setBackground(new ColorDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.label, tabId);
            this.label.setTextColor(textColor);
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
    public final void setItem(FeedItem item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setSelectedTab(Integer selectedTab) {
        this.selectedTab = selectedTab;
        synchronized(this) {
            // No view depends on bit 1; the value is kept only for onClick.
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setTabPresenter(CricketTabsState tabPresenter) {
        this.tabPresenter = tabPresenter;
        synchronized(this) {
            this.dirtyFlags |= 4L;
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
        // Ids are checked in the order item, selectedTab, tabPresenter. An unmatched id returns
        // false and stores nothing, and a value of the wrong type throws ClassCastException in its
        // cast.
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((FeedItem) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.selectedTab == variableId) {
            setSelectedTab((Integer) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.tabPresenter == variableId) {
            setTabPresenter((CricketTabsState) variable);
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
