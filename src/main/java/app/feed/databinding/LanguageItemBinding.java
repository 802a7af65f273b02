/*
 * Binds a FeedItem's native name and language strings into two text views. The constructor maps
 * the views, sets the full-refresh bit 0x2 and requests a rebind. executeBindings reads the item
 * from the field inherited from ItemFeedLanguageBinding, sets both texts when bit 0x1 or 0x2 is
 * set, and applies fonts only for 0x2. setVariable handles no ids, so the item is set through that
 * field.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class LanguageItemBinding extends ItemFeedLanguageBinding {
    public final AppCompatTextView nativeNameView;

    public final AppCompatTextView languageView;

    public long dirtyFlags;

    public LanguageItemBinding(DataBindingComponent DataBindingComponent, View rootView) {
        super(DataBindingComponent, rootView, 0);
        dirtyFlags = -1;
        // Slot 0 is the root LinearLayout, 1 the native-name text and 2 the language text.
        Object[] objects = ViewDataBinding.mapBindings(DataBindingComponent, rootView, 3, null, null);
        ((LinearLayout) objects[0]).setTag(null);
        nativeNameView = (AppCompatTextView) objects[1];
        nativeNameView.setTag(null);
        languageView = (AppCompatTextView) objects[2];
        languageView.setTag(null);
        setRootTag(rootView);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change made during binding
        // starts a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedItem item = this.item;
        String languageViewAndroidTextItemLanguage = null;
        String nativeNameViewAndroidTextItemNativeName = null;

        long dirtyFlagsValue0 = 0x3L & dirtyFlags;
        if (dirtyFlagsValue0 != 0) {
            // With a null item both strings stay null, and the texts are set to null rather than
            // left as they were.
            if (item != null) {
                // read item.nativeName
                nativeNameViewAndroidTextItemNativeName = item.getNativeName();
                // read item.language
                languageViewAndroidTextItemLanguage = item.getLanguage();
            }
        }
        if (dirtyFlagsValue0 != 0) {
            TextViewBindingAdapter.setText(this.nativeNameView, nativeNameViewAndroidTextItemNativeName);
            TextViewBindingAdapter.setText(this.languageView, languageViewAndroidTextItemLanguage);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            FeedItem.setFontFamily(this.nativeNameView, 0, false);
            FeedItem.setFontFamily(this.languageView, 0, false);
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
        // Assigns rather than ORs, dropping other pending bits; 0x2 alone still passes the 0x3
        // mask, so both texts and fonts are redone.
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
