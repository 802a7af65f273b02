/*
 * Holds a SearchResultAdapter row. Child lookup is left entirely to s_2.bindPictureItem, whose
 * result is kept as binding, and the creating adapter is returned by getContext.
 */
package app.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.s_2;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public final s_2 binding;

    public final SearchResultAdapter adapter;

    public ContentViewHolder(SearchResultAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.binding = s_2.bindPictureItem(view);
    }

    /** SearchResultAdapter reads the owning adapter as the holder's `context`. */
    public SearchResultAdapter getContext() {
        return adapter;
    }
}
