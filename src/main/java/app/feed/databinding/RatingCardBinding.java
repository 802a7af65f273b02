/*
 * Binding for a rating card that holds no data variables. It only attaches a click listener to its
 * label, on the first pass and after invalidateAll. Unlike the other bindings here, it calls the
 * base constructor first and maps its four slots afterwards, finding slots 0 and 1 by binding tags
 * and slots 2 and 3 through viewIndexes.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickHandler;
import callback.BindingClickListener;

public final class RatingCardBinding extends CardBaseBinding implements BindingClickHandler {

    public static final SparseIntArray viewIndexes;
    public final AppCompatTextView labelView;
    public final BindingClickListener ratingClickListener;
    public long dirtyFlags;

    public RatingCardBinding(DataBindingComponent component, View root) {
        super(
                component,
                root,
                0
        );
        // The views are mapped after super returns, so the base class receives only the root and
        // none of the child views.
        Object[] bindings = ViewDataBinding.mapBindings(
                component,
                root,
                4,
                null,
                viewIndexes
        );

        AppCompatImageView unusedIcon = (AppCompatImageView) bindings[2];
        RatingBar ratingBar = (RatingBar) bindings[3];

        ((CardView) bindings[0]).setTag(null);

        this.labelView = (AppCompatTextView) bindings[1];
        this.labelView.setTag(null);

        this.dirtyFlags = -1L;
        this.setRootTag(root);

        this.ratingClickListener =
                new BindingClickListener(this, 1, 0);

        synchronized (this) {
            this.dirtyFlags = 16L;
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

        // 0x10 is set only by the constructor and invalidateAll, since setVariable accepts
        // nothing, so the listener is attached on the first pass and again after each
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            labelView.setOnClickListener(ratingClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(int index, View view) {
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362721, 2);
        viewIndexes.put(2131363339, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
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
