/*
 * Fills a publisher header row from the PublisherDetail held in the inherited profile field,
 * covering an avatar image, a text line and font settings. Change bits are 1 profile, 2 listener
 * and 8 full refresh. The constructor and invalidateAll set only 8, and executeBindings includes 8
 * in every mask. Each pass they trigger therefore reloads the profile, resets the avatar listener
 * and reapplies fonts.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.PublisherDetail;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileAvatarBinding extends ProfileAvatarBindingBase {
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slot 5 of the bindings array is found by view id and becomes badgeIcon.
        sparseIds.put(2131363499, 5);
    }

    public ProfileAvatarBinding(DataBindingComponent iBinding, View root) {
        this(iBinding, root, ViewDataBinding.mapBindings(iBinding, root, 6, null, sparseIds));
    }

    private ProfileAvatarBinding(DataBindingComponent iBinding, View root, Object[] bindings) {
        super(iBinding, root, (CircleImageView) bindings[1], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.timeText.setTag((Object) null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PublisherDetail profile = this.profile;
        // 9 is profile plus full refresh. With flags 8, 9 & 8 = 8, so the profile is read.
        long profileDirty = 9L & flags;
        String fullname;
        String profilePic;
        // A null profile leaves the name and picture null, and loadImage and setText receive those
        // nulls.
        if (profileDirty != 0L && profile != null) {
            fullname = profile.getFullname();
            profilePic = profile.getProfilePic();
        } else {
            profilePic = null;
            fullname = null;
        }
        long listenerDirty = 0xaL & flags;
        // The listener always gets position 0, because safeUnbox turns the null Integer into 0.
        int position = listenerDirty != 0L ? ViewDataBinding.safeUnbox((Integer) null) : 0;
        if (profileDirty != 0L) {
            Card.loadImage(this.avatar, profilePic, 2131363768, fullname);
            // The fullname goes both to the avatar loader and to timeText.
            TextViewBindingAdapter.setText(this.timeText, fullname);
        }
        if (listenerDirty != 0L) {
            // Sets the listener with null data and a null handler, on passes with bit 2 or 8.
            Card.setListener(this.avatar, null, null, position);
        }
        if ((flags & 8) != 0) {
            FeedItem.setFontFamily(this.nameText, 0, false);
            FeedItem.setFontFamily(this.subtitleText, 0, true);
            FeedItem.setFontFamily(this.timeText, 0, false);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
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
        // Returns false for every variable id, so the generic variable path cannot set profile. It
        // must be assigned directly and followed by invalidateAll, since a plain assignment sets
        // no bit.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
