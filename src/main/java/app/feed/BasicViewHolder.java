package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given view as itemView; no binding is held.
 */
public final class BasicViewHolder extends RecyclerView.ViewHolder {
    public BasicViewHolder(View view) {
        super(view);
    }
}
