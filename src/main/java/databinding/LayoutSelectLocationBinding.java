package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.databinding.FeedDetailBinding;
import com.calvetec.newsfeedsdk.R;

/** The location picker's binding (layout layout_select_location): FeedDetailBinding's searchable list. */
public class LayoutSelectLocationBinding extends FeedDetailBinding {
    public static final SparseIntArray viewsWithIds = viewIndexes;

    /** The picker's names of the views: its heading, the selected state, the search field, the list and the loading view. */
    public final TextView headingText;
    public final AppCompatTextView selectedState;
    public final AppCompatTextView headerText;
    public final AppCompatEditText searchEdit;
    public final RecyclerView stateList;
    public final FrameLayout progressBar;

    public LayoutSelectLocationBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView closeText,
                                       TextView titleText, AppCompatEditText searchBar, AppCompatTextView emptyText,
                                       FrameLayout listFrame, RecyclerView list, AppCompatTextView clearButton) {
        super(bindingComponent, view, closeText, titleText, searchBar, emptyText, listFrame, list, clearButton);
        headingText = titleText;
        selectedState = emptyText;
        headerText = clearButton;
        searchEdit = searchBar;
        stateList = list;
        progressBar = listFrame;
    }

    public static LayoutSelectLocationBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_select_location, null, false);
    }

    /** Marks view as the root of this binding. */
    public void m(View root) {
        setRootTag(root);
    }

    /** Runs the pending bind. */
    public void j() {
        executeBindings();
    }
}
