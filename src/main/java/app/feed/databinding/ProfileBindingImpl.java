/*
 * Binds a profile header from views handed to its constructor rather than found by the mapper, and
 * its only binding sets the user text view's font. markDirty, refreshBindings and invalidateAll
 * set bit 1 and request a rebind; executeBindings applies FeedItem.setFontFamily when that bit is
 * set. No variables are accepted.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBindingImpl extends ProfileBindingBase {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so nothing is pending until one of the marking methods runs.
     */
    public long dirtyFlags;
    /** The same id map, root and name view under the names the mapper reads. */
    public static final SparseIntArray viewsWithIds = sViewsWithIds;
    /**
     * Alias for userContainer; textView likewise aliases userTv.
     */
    public final LinearLayout rootLayout;
    public final TextView textView;

    static {
        sViewsWithIds.put(2131362645, 2);
        sViewsWithIds.put(2131362644, 3);
        sViewsWithIds.put(2131362201, 4);
    }

    public ProfileBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                              AppCompatImageView edit, CircleImageView myProfilePic, FrameLayout profileImage,
                              LinearLayout userContainer, TextView userTv) {
        // The constructor neither sets a flag nor requests a rebind, so the font is applied only
        // after markDirty, refreshBindings or invalidateAll.
        super(bindingComponent, root, edit, myProfilePic, profileImage, userContainer, userTv);
        this.rootLayout = userContainer;
        this.textView = userTv;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            FeedItem.setFontFamily(this.userTv, 0, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns 1 directly; since bit 1 is the only flag, this equals OR-ing it in.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public void refreshBindings() {
        // Same effect as invalidateAll.
        markDirty();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
