/*
 * Holder for a text row of OttHomeAdapter that binds a single TextView found by id.
 */
package app.movies.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.SingleTextBinding;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final SingleTextBinding binding;
    public final OttHomeAdapter adapter;

    public TextViewHolder(OttHomeAdapter ottHomeAdapter, View itemView) {
        super(itemView);
        this.adapter = ottHomeAdapter;
        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, 2131362887);
        // The row cannot work without this TextView, so a missing view throws here with its
        // resource name instead of failing later on a null.
        if (textView == null) {
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(2131362887));
            throw new NullPointerException(message);
        }
        ConstraintLayout layout = (ConstraintLayout) itemView;
        binding = new SingleTextBinding(textView);
    }

}
