/*
 * Binds the list-detail layout, whose views are found by id through viewIndexes and handed to the
 * parent as close button, title, search bar, empty or error text, recycler frame, recycler and
 * clear button. No variables are bound: setVariable always returns false, and executeBindings only
 * clears the dirty flags. Construction runs in a fixed order: collect the views into an array,
 * cast the chosen slots, pass them up, then tag the root.
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.R;

public class FeedDetailBinding extends AbstractFeedListBinding {

    // View ids of the layout mapped to their binding indexes
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Each index is a slot of the 11-element array built in the public constructor, so adding
        // a view needs an index below 11 or a larger size there.
        viewIndexes.put(R.id.listviewRecyclerFrame, 1);
        viewIndexes.put(R.id.listviewTitleText, 2);
        viewIndexes.put(R.id.listviewCloseButton, 3);
        viewIndexes.put(R.id.feedDetailCardBackground, 4);
        viewIndexes.put(R.id.loadingIndicator, 5);
        viewIndexes.put(R.id.listviewSearchBar, 6);
        viewIndexes.put(R.id.searchClearButton, 7);
        viewIndexes.put(R.id.listviewRecycler, 8);
        viewIndexes.put(R.id.progressBar, 9);
        viewIndexes.put(R.id.emptyOrErrorText, 10);
    }

    /**
     * Only ever set to 0 within this class.
     */
    public long dirtyFlags;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /** Binds the small search result layout, whose views stand at the indexes of viewIndexes. */
    public FeedDetailBinding(DataBindingComponent bindingComponent, View view) {
        // 11 is the slot count and must exceed the largest index in viewIndexes.
        this(bindingComponent, view, EmptyBinding.i(view, 11, viewIndexes));
    }

    private FeedDetailBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot numbers must match viewIndexes: 3 close, 2 title, 6 search bar, 10 empty or error
        // text, 1 frame, 8 recycler, 7 clear button. A view of another type in a slot throws
        // ClassCastException.
        this(bindingComponent, view, (AppCompatImageView) views[3], (TextView) views[2], (AppCompatEditText) views[6],
                (AppCompatTextView) views[10], (FrameLayout) views[1], (RecyclerView) views[8], (AppCompatTextView) views[7]);
        setRootTag(view);
    }

    public FeedDetailBinding(DataBindingComponent bindingComponent, View view,
                             AppCompatImageView closeText,
                             TextView listviewTitleText, AppCompatEditText searchBar,
                             AppCompatTextView emptyOrErrorText,
                             FrameLayout listviewRecyclerFrame, RecyclerView listviewRecycler,
                             AppCompatTextView clearButton) {
        super(bindingComponent, view, closeText, listviewTitleText, searchBar, emptyOrErrorText,
                listviewRecyclerFrame, listviewRecycler, clearButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no bound expressions nothing needs marking, so the flags stay 0 and the rebind
            // only clears them.
            dirtyFlags = 0L;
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
