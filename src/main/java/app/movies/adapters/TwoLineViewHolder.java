/*
 * Holder for a row with two TextViews. The constructor finds both by id and wraps them in a T_2
 * binding, throwing if either is missing.
 */
package app.movies.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.T_2;

public final class TwoLineViewHolder extends RecyclerView.ViewHolder {

    public final T_2 binding;

    public TwoLineViewHolder(View itemView) {
        super(itemView);
        // Tracks the id of the view being looked up, for the error message.
        int id = 2131362176;
        TextView firstText = (TextView) ViewBindings.findChildViewById(itemView, 2131362176);
        if (firstText != null) {
            id = 2131362177;
            TextView secondText = (TextView) ViewBindings.findChildViewById(itemView, 2131362177);
            if (secondText != null) {
                // Casting the root to LinearLayout throws ClassCastException when the layout root
                // is another type, even if both text views exist.
                LinearLayout layout = (LinearLayout) itemView;
                binding = new T_2(firstText, secondText);
                return;
            }
        }
        // id was moved forward before each lookup, so the message names the first text view not
        // found.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

}
