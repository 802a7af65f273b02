/*
 * Holder for a thumbnail row of OttHomeAdapter. It checks by id for one child view and two images,
 * then builds its binding from the first child view and the ConstraintLayout root.
 */
package app.movies.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.T_2;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    public final T_2 binding;
    public final OttHomeAdapter adapter;

    public ThumbnailViewHolder(OttHomeAdapter ottHomeAdapter, View itemView) {
        super(itemView);
        this.adapter = ottHomeAdapter;
        // Tracks the id of the view being looked up, for the error message.
        int id = 2131362824;
        View childView = ViewBindings.findChildViewById(itemView, 2131362824);
        if (childView != null) {
            id = 2131363478;
            if ((ImageView) ViewBindings.findChildViewById(itemView, 2131363478) != null) {
                // The root is cast before the last lookup, so a root that is not a
                // ConstraintLayout fails with ClassCastException even when all views exist.
                ConstraintLayout layout = (ConstraintLayout) itemView;
                if ((ImageView) ViewBindings.findChildViewById(itemView, 2131363871) != null) {
                    binding = new T_2(childView, layout);
                    return;
                }
                // Unlike the earlier steps, id moves to the third view only after that lookup
                // fails, so the message still names the missing view.
                id = 2131363871;
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
