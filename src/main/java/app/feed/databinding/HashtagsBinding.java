/*
 * Binds a Card's item list into a FlexboxLayout by handing it to Card.setHashtagsList. setItem
 * marks bit 0x1, and the constructor and invalidateAll set bit 0x2 for a full pass.
 * executeBindings copies and clears the bits under the lock, then rebinds when either bit is set.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public final class HashtagsBinding extends HashtagsBaseBinding {

  public long mDirtyFlags = -1L;

  public HashtagsBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots and no id table: slot 0 receives the LinearLayout root and slot 1 the
    // FlexboxLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private HashtagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FlexboxLayout) bindings[1]);
    this.hashtagsLayout.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Assigning 2 replaces the -1 start value. Because 2 is inside the 0x3 mask, the first pass
      // passes the current items to setHashtagsList even if setItem was never called.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setItem(@Nullable Card Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Card item = this.item;
    List<FeedItem> itemItems = null;

    // Example: a null card or a null list leaves itemItems null, and setHashtagsList is then
    // called with null.
    if (((dirtyFlags & 0x3L) != 0)) {
      // read item.items
      itemItems = (item != null) ? item.getItems() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      Card.setHashtagsList(this.hashtagsLayout, itemItems);
    }
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2, so the next pass rebuilds the list from whatever item is
            // current.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        // Always false, so a change inside the card never triggers a rebind on its own.
        return false;
    }
}
