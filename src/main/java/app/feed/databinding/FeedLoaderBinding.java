/*
 * Plain view binding for a loading screen: a progress bar and a RecyclerView under a
 * RelativeLayout root. It only stores the three views it is given, with no dirty flags or bound
 * variables.
 */
package app.feed.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeedLoaderBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView feedList;

    public FeedLoaderBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
                             @NonNull RecyclerView feedList) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.feedList = feedList;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
