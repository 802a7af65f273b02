/*
 * Shows a description in a single TextView. It takes the id of the first FeedItem in the bound
 * Card and passes it to Card.setDescription. setItem stores the card, sets dirty bit 1 and
 * requests a rebind. The constructor and invalidateAll set bit 2, which falls inside the text mask
 * 3 and also applies the font. setVariable routes the BR.item id to setItem.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public final class DescriptionBinding extends DescriptionBindingBase {

    /**
     * Bit 1 means the item changed and bit 2 means a full bind. The value -1 holds only until the
     * constructor sets 2.
     */
    public long mDirtyFlags = -1L;
    public final TextView descriptionTextView;

    public DescriptionBinding(DataBindingComponent dataBindingComponent, View view) {
        // A single slot: the root TextView at index 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    private DescriptionBinding(DataBindingComponent dataBindingComponent, View view, Object[] _bindings) {
        // No observable local fields are registered (count 0), so onFieldChange has nothing to
        // react to.
        super(dataBindingComponent, view, 0);
        descriptionTextView = (TextView) _bindings[0];
        descriptionTextView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 2L;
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
        final Card dataItem = item;
        String dataItemItems0Id = null;
        // Mask 3 is bit 1 or bit 2. Each step tolerates null: a null card, a null list, or
        // getFromList past the end of the list (for example an empty list) all leave the id null,
        // and setDescription then receives null.
        if ((dirtyFlags & 3L) != 0L) {
            List<FeedItem> dataItemItems;
            if (dataItem != null) {
                dataItemItems = dataItem.getItems();
            } else {
                dataItemItems = null;
            }
            FeedItem dataItemItems0;
            if (dataItemItems != null) {
                dataItemItems0 = ViewDataBinding.getFromList(dataItemItems, 0);
            } else {
                dataItemItems0 = null;
            }
            if (dataItemItems0 != null) {
                dataItemItems0Id = dataItemItems0.getId();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            Card.setDescription(descriptionTextView, dataItemItems0Id);
        }

        // The font is applied only on a full bind.
        if ((dirtyFlags & 2L) != 0L) {
            FeedItem.setFontFamily(descriptionTextView, 0, false);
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
    public final void setItem(Card _item) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // card.
        item = _item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notifyChange tells this binding's property observers about the change. requestRebind
        // then schedules executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the item id. The value is cast to Card, so a value of another type
        // throws ClassCastException.
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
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
