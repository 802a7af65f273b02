/*
 * RecyclerView row holder for GameHomeAdapter that requires two Group views, a RecyclerView and a
 * TextView in the row, then keeps the list and text in a SingleTextBinding plus a direct reference
 * to the list.
 */
package app.games2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.SingleTextBinding;

import com.pellenex.freelivetv.movies.R;

public final class GameSectionViewHolder extends RecyclerView.ViewHolder {
    public final GameHomeAdapter adapter;

    public final SingleTextBinding binding;

    public final RecyclerView list;

    public GameSectionViewHolder(GameHomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // i is moved forward before each lookup, so the thrown message names the first missing ID;
        // for example, a row lacking only the text view reports earn_coins_text.
        int i = R.id.coins_url;
        // Both Group views must exist but neither is stored.
        if (((Group) ViewBindings.findChildViewById(view, R.id.coins_url)) != null) {
            i = R.id.coins_url_mask;
            if (((Group) ViewBindings.findChildViewById(view, R.id.coins_url_mask)) != null) {
                i = R.id.earn_coins_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.earn_coins_list);
                if (recyclerView != null) {
                    // the root view must be a ConstraintLayout
                    ConstraintLayout layout = (ConstraintLayout) view;
                    // The ConstraintLayout cast just above runs before the text lookup, so a root
                    // of another type fails with ClassCastException even when the text view is
                    // also missing.
                    i = R.id.earn_coins_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.earn_coins_text);
                    if (textView != null) {
                        this.binding = new SingleTextBinding(recyclerView, textView);
                        // Same RecyclerView instance as the one held in the binding.
                        this.list = recyclerView;
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** GameHomeAdapter reads the list as `recyclerView`. */
    public RecyclerView getRecyclerView() {
        return list;
    }
}
