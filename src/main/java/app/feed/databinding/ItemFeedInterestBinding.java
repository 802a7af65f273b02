/*
 * Binds a FeedItem's interest text and its xxxhdpi thumbnail URL into a row's text and image
 * views. The constructor maps the views and sets the full-refresh bit 0x2. executeBindings then
 * reads the inherited item field and updates the views according to the dirty bits; only bit 0x2
 * reapplies the font. setVariable handles no ids.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import app.model.Thumbnail;

public final class ItemFeedInterestBinding extends ItemBaseBinding {
    public final AppCompatImageView imageView;

    public final AppCompatTextView textView;

    public long dirtyFlags;

    public ItemFeedInterestBinding(DataBindingComponent DataBindingComponent, View rootView) {
        super(DataBindingComponent, rootView, 0);
        dirtyFlags = -1;
        // mapBindings collects three slots: index 0 is the root LinearLayout, 1 the image and 2
        // the text; the tags the data-binding layout placed on them are then cleared.
        Object[] objects = ViewDataBinding.mapBindings(DataBindingComponent, rootView, 3, null, null);
        ((LinearLayout) objects[0]).setTag(null);
        imageView = (AppCompatImageView) objects[1];
        imageView.setTag(null);
        textView = (AppCompatTextView) objects[2];
        textView.setTag(null);
        setRootTag(rootView);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a change arriving during this pass
            // sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedItem item = this.item;
        String itemInterest = null;
        Thumbnail itemThumbnails = null;
        String thumbnailsXxxhdpi = null;

        // 0x3 covers bit 0x1 and the full-refresh bit 0x2; after the constructor the flags are
        // 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so the image and text are bound.
        long dirtyFlagsValue0 = 0x3L & dirtyFlags;
        if (dirtyFlagsValue0 != 0) {
            if (item != null) {
                // read item.thumbnails
                itemThumbnails = item.getThumbnails();
                // read item.interest
                itemInterest = item.getInterest();
            }

            // With a null item or null thumbnails the URL stays null, and null is still passed to
            // setImage and setText.
            if (itemThumbnails != null) {
                // read item.thumbnails.xxxhdpi
                thumbnailsXxxhdpi = itemThumbnails.getXxxhdpi();
            }
        }
        if (dirtyFlagsValue0 != 0) {
            FeedItem.setImage(this.imageView, thumbnailsXxxhdpi);
            TextViewBindingAdapter.setText(this.textView, itemInterest);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            FeedItem.setFontFamily(this.textView, 0, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
