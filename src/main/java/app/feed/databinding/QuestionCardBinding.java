/*
 * Binding for a question card layout that has no data variables. It only applies fonts to its two
 * text views, once on creation and again after invalidateAll. The views are mapped into six slots
 * and passed to CardFooterBindingBase, and the tagged ones have their tags cleared.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public final class QuestionCardBinding extends CardFooterBindingBase  {

    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    public QuestionCardBinding(DataBindingComponent component, View root) {
        // Slots 0 to 2 are found through binding tags and 3 to 5 through viewIndexes. Slots 1 to 5
        // go to the base constructor in the order 1, 3, 2, 4, 5, while slot 0 is only cleared of
        // its tag.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIndexes));
    }

    // The views have to be mapped once before the base constructor receives them.
    private QuestionCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (AppCompatTextView) bindings[1],
                (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5]
        );
        this.dirtyFlags = -1L;
        this.labelView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.valueView.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();

    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x1 is set only by the constructor and invalidateAll, since setVariable accepts no
        // variable, so fonts are applied on the first pass and after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            FeedItem.setFontFamily(labelView,0,true);
            FeedItem.setFontFamily(valueView,0,false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362656, 3);
        viewIndexes.put(2131363504, 4);
        viewIndexes.put(2131363868, 5);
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
        // Returns false for every id because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
