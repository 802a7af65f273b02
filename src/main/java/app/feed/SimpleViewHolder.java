package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps just the given view as itemView; there is no binding field.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
