/*
 * Binds a radio-style row with an icon and two text views. It declares no variables, so
 * executeBindings only resets views. On a full rebind (bit 8, set by the constructor and
 * invalidateAll), it marks the icon unselected through LanguageItem.setSelectedRadio, clears both
 * texts, attaches the root click listener and sets fonts with the last argument true. onClick has
 * an empty body.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.BindingClickHandler;
import callback.BindingClickListener;
import app.model.LanguageItem;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class SelectableRadioBinding extends AbstractImageTextBinding implements BindingClickHandler {
    public final BindingClickListener clickListener;
    public long dirtyFlags = -1L;
    public final LinearLayout root;

    public SelectableRadioBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private SelectableRadioBinding(DataBindingComponent component, View view, Object[] views) {
        // Slot 3 is the icon, slot 1 the view passed as divider, and slot 2 the label. Slot 1 is
        // also cast to TextView below, so the layout must place a TextView there.
        super(component, view, (AppCompatImageView)views[3], (TextView)views[1], (TextView)views[2]);
        this.icon.setTag((Object)null);
        this.root = (LinearLayout)views[0];
        this.root.setTag((Object)null);
        ((TextView)this.divider).setTag((Object)null);
        this.label.setTag((Object)null);
        this.setRootTag(view);
        this.clickListener = new BindingClickListener(this, 1, 0);
        synchronized(this) {
            // 8 makes the first pass reset the views and attach the click listener.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Mask 10 includes bit 8, so every full rebind, such as one after invalidateAll, clears
        // both texts and deselects the icon again.
        if ((10L & flags) != 0L) {
            LanguageItem.setSelectedRadio(this.icon, false);
            TextViewBindingAdapter.setText((TextView)this.divider, null);
            TextViewBindingAdapter.setText(this.label, null);
        }

        // Bit 8 is only set on the first bind.
        if ((flags & 8L) != 0L) {
            this.root.setOnClickListener(this.clickListener);
            FeedItem.setFontFamily((TextView)this.divider, 0, true);
            FeedItem.setFontFamily(this.label, 0, true);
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
