/*
 * Binds one tab entry to a layout of a clickable container, a label and a badge, and reports taps
 * to a CricketTabsState. Setters store their value, set a dirty bit (position 0x1, tab 0x2,
 * tabListener 0x4, with 0x8 for a full refresh) and request a rebind. executeBindings clears the
 * flags under the lock and, when the tab or a full refresh is pending, sets the label text, its
 * color and the badge from the tab's value and selected state. Position and listener are not
 * drawn; handleClick reads them when the container is tapped.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.BindingClickHandler;
import callback.BindingClickListener;
import app.feed.CricketTabsState;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class TabItemBinding extends TabEntryBinding implements BindingClickHandler {
    public final BindingClickListener onTabClick;
    public final LinearLayout tabContainer;
    public long dirtyFlags = -1;
    
    public TabItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // Three slots with no ID map: slot 0 is the container, slot 1 the label, slot 2 the badge,
        // which is passed to the superclass as a plain View.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Takes the views mapped once from the layout so they can be handed to the superclass constructor.
    private TabItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view,
                (TextView) bindings[1], (View) bindings[2]);
        this.tabContainer = (LinearLayout) bindings[0];
        this.tabContainer.setTag((Object)null);
        this.tabText.setTag((Object)null);
        this.badgeText.setTag((Object)null);
        this.setRootTag(view);
        this.onTabClick = new BindingClickListener(this,1, 0);
        synchronized (this) {
            // 0x8 is part of both masks tested in executeBindings, so the first pass sets the
            // listener, font, text, color and badge.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void handleClick(final int n, final View view) {
        // There is a single listener, so the id n is ignored; a null tabListener drops the tap and
        // a null position is passed on as is.
        final Integer position = this.position;
        final CricketTabsState tabListener = this.tabListener;
        if (tabListener != null) {
            tabListener.onTabClicked(view, position);
        }
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FeedItem tab = this.tab;
        boolean selected = false;
        String value = null;
        int e = 0;
        // 0xA is a tab change (0x2) or a full refresh (0x8); a null tab leaves selected false and
        // value null, giving null text, the unselected constant and the badge call with false.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            if (tab != null) {
                selected = tab.getSelected();
                value = tab.getValue();
            }
            if ((dirtyFlags & 0xAL) != 0x0L) {
                if (selected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            int colorRes;
            // Picks one of two constants by selected and passes it with tabText to e; the int
            // returned is what setTextColor receives below.
            if (selected) {
                colorRes = 2131100644;
            }
            else {
                colorRes = 2131099845;
            }
            e = e(colorRes, this.tabText);
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.tabContainer.setOnClickListener(this.onTabClick);
            FeedItem.setFontFamily(this.tabText, 0, false);
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            TextViewBindingAdapter.setText(this.tabText, value);
            this.tabText.setTextColor(e);
            FeedItem.tabVisibility(this.badgeText, selected);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Bit 0x4 is in no executeBindings mask, so a new listener changes no view and only matters at
     * the next tap.
     */
    @Override
    public final void setTabListener(final CricketTabsState tabListener) {
        this.tabListener = tabListener;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyChange();
        this.requestRebind();
    }
    
    @Override
    public final void setPosition(final Integer position) {
        // Bit 0x1 is also untested in executeBindings; the position is only read by handleClick.
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyChange();
        this.requestRebind();
    }
    
    @Override
    public final void setTab(final FeedItem tab) {
        this.tab = tab;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyChange();
        this.requestRebind();
    }

    /**
     * Replaces pending bits with 0x8, which alone enables both blocks of executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Returns false for any other variable id; a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.calvetec.newsfeedsdk.BR.tabListener == variableId) {
            setTabListener((CricketTabsState) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.tab == variableId) {
            setTab((FeedItem) variable);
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
