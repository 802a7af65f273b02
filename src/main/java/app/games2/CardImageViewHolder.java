/*
 * RecyclerView row holder for GamePlatformAdapter that checks the row has a CardView and an
 * ImageView and wraps the root RelativeLayout and the image in a RelativeImageBinding.
 */
package app.games2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.RelativeImageBinding;

import com.pellenex.freelivetv.movies.R;

public final class CardImageViewHolder extends RecyclerView.ViewHolder {
    public final RelativeImageBinding binding;

    public final GamePlatformAdapter owner;

    public CardImageViewHolder(GamePlatformAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        int i = R.id.card;
        // The CardView is only required to exist, not kept; if it is absent, i still holds
        // R.id.card, so the exception names it.
        if (((CardView) ViewBindings.findChildViewById(view, R.id.card)) != null) {
            i = R.id.card_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.card_image_view);
            if (imageView != null) {
                // Casting the root to RelativeLayout throws ClassCastException if the row's root
                // is another layout type.
                this.binding = new RelativeImageBinding((RelativeLayout) view, imageView);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** GamePlatformAdapter reads the owner as `adapter`. */
    public GamePlatformAdapter getAdapter() {
        return owner;
    }
}
