package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the given view as itemView; no binding is kept.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
