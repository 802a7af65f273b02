package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only the given view is kept, as itemView; no binding field.
 */
public final class RawViewHolder extends RecyclerView.ViewHolder {
    public RawViewHolder(View view) {
        super(view);
    }
}
