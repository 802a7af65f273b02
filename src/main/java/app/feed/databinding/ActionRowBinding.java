/*
 * Binds a row of an icon, a divider, a label and a root LinearLayout to fixed values, because the
 * layout has no data variables. Each bind gives the icon a null image, gives the label null text
 * with unselected styling, and gives the root a click listener whose clicks do nothing. The
 * constructor clears view tags, sets dirty bit 8 and requests a rebind. executeBindings then reads
 * and clears the bits under the lock and applies each block whose bit is set. invalidateAll sets
 * bit 8 again, so a full rebind repeats the same steps.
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
import app.model.Interest;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class ActionRowBinding extends AbstractImageTextBinding implements BindingClickHandler {

    /**
     * Pending-work bits. The value -1 (all bits set) holds only until the constructor narrows it
     * to 8.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final BindingClickListener clickListener;

    public ActionRowBinding(DataBindingComponent dataBindingComponent, View view) {
        // Maps four views from the layout: slot 0 is the root, 1 the divider, 2 the icon and 3 the
        // label.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private ActionRowBinding(DataBindingComponent dataBindingComponent, View view, Object[] _bindings) {
        super(dataBindingComponent, view, ((AppCompatImageView) _bindings[2]), ((LinearLayout) _bindings[1]), ((AppCompatTextView) _bindings[3]));
        icon.setTag(null);
        ((LinearLayout) divider).setTag(null);
        rootLayout = (LinearLayout) _bindings[0];
        rootLayout.setTag(null);
        ((AppCompatTextView) label).setTag(null);
        setRootTag(view);
        // Root clicks arrive in handleClick with position 1.
        clickListener = new BindingClickListener(this, 1, 0);
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int position, View view) {
        // Clicks on this row have no bound action.
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared in one locked step, so a flag set during the bind
            // waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Mask 10 covers bits 8 and 2, so this block also runs on the initial bind, when only bit
        // 8 is set.
        if ((dirtyFlags & 10L) != 0L) {
            Interest.loadImage(icon, null, false);
            Interest.setBackgroundView((LinearLayout) divider, false);
            TextViewBindingAdapter.setText((AppCompatTextView) label, null);
            Interest.setSelectedText((AppCompatTextView) label, false);
        }

        // The listener and font are applied only when bit 8 is set, that is after construction or
        // invalidateAll.
        if ((dirtyFlags & 8L) != 0L) {
            rootLayout.setOnClickListener(clickListener);
            FeedItem.setFontFamily((AppCompatTextView) label, 0, true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the full-bind bit, so the next executeBindings runs both
            // blocks.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
