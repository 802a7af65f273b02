/*
 * Binds three text labels in a LinearLayout. The first label shows the coin symbol of the FeedItem
 * held in the FeedMetaBinding base, and all three get a font, with the second label using the
 * other font flag. The constructor and invalidateAll set bit 4. That bit falls inside the text
 * mask 5, so a full bind sets both the fonts and the symbol. A null item leaves the first label
 * with null text.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class CoinSymbolBinding extends FeedMetaBinding {

    /**
     * Pending-work bits. The value -1 holds only until the constructor sets 4.
     */
    public long mDirtyFlags = -1L;

    public CoinSymbolBinding(DataBindingComponent dataBindingComponent, View view) {
        // Four slots: 0 is the LinearLayout root, and 1 to 3 are the labels in order.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private CoinSymbolBinding(DataBindingComponent dataBindingComponent, View view, Object[] _bindings) {
        super(dataBindingComponent, view, ((TextView) _bindings[1]), ((TextView) _bindings[2]), ((TextView) _bindings[3]));
        firstLabel.setTag(null);
        secondLabel.setTag(null);
        ((LinearLayout) _bindings[0]).setTag(null);
        thirdLabel.setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final FeedItem dataItem = item;
        String dataItemCoinSymbol = null;
        // Mask 5 means bit 1 or bit 4. The symbol is read only then, and it stays null when item
        // is null.
        if ((dirtyFlags & 5L) != 0L) {
            if (dataItem != null) {
                dataItemCoinSymbol = dataItem.getCoinSymbol();
            }
        }
        // Uses the same mask, so the label text is replaced whenever the symbol was read,
        // including with null.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(firstLabel, dataItemCoinSymbol);
        }

        // Fonts are applied only on a full bind, never on a later item-only change.
        if ((dirtyFlags & 4L) != 0L) {
            FeedItem.setFontFamily(firstLabel, 0, false);
            FeedItem.setFontFamily(secondLabel, 0, true);
            FeedItem.setFontFamily(thirdLabel, 0, false);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is handled here, so the item cannot be assigned through this method.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
