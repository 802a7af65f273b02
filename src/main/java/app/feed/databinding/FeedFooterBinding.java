package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/**
 * It has no bindable variables. Bit 1 only marks the one-time font setup on the title.
 */
public final class FeedFooterBinding extends CardBaseBinding {

    public final TextView title;
    public long dirtyFlags;

    @Override
    public void d() {
        long localFlags;
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((localFlags & 1) != 0) {
            FeedItem.setFontFamily(title, 0, false);
        }
    }

    @Override
    public boolean g() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public FeedFooterBinding(DataBindingComponent component, View root) {
        super(root, 0, component);
        // The flags read -1 (all set) until the view is tagged, then narrow to 1 below.
        dirtyFlags = -1L;
        // The layout has one tagged view, the title, at index 0.
        Object[] childViews = ViewDataBinding.i(root, 1, null);
        title = (TextView) childViews[0];
        title.setTag(null);
        m(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        j();
    }
}
