/*
 * Binds a large ad block: a list given through items() is rendered into the container by
 * Card.loadAdLarge, and the title gets a fixed font. Bit 0x2 marks new items and 0x4 is the static
 * bit set by the constructor and invalidateAll; executeBindings reloads the ad when either is set
 * and refreshes the font only on 0x4.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

public final class LargeAdItemBinding extends ChipListBindingBase {
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final AppCompatTextView title;

  public LargeAdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots and no id map: slot 0 becomes the container and slot 1 the title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private LargeAdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[0]);
    this.container.setTag(null);
    this.title = (AppCompatTextView) bindings[1];
    this.title.setTag(null);
    setRootTag(root);
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void items(@Nullable ArrayList items) {
    this.items = items;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    ArrayList feedChipItems1 = items;

    // 0x6 is items or the static bit. Example: a first pass with no items() call still runs
    // loadAdLarge, passing the current items value.
    if ((dirtyFlags & 0x6L) != 0) {
        com.calvetec.newsfeedsdk.model.feeds.Card.loadAdLarge(container, true, feedChipItems1);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      com.calvetec.newsfeedsdk.model.feeds.FeedItem.setFontFamily(this.title, 0, false);
    }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
