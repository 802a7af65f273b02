/*
 * RecyclerView view holder that keeps the LatestGamesAdapter it belongs to, along with a binding
 * that s_2.bindPictureItem builds from the item view once, at construction.
 */
package app.games;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.s_2;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
        public final s_2 binding;
        public final LatestGamesAdapter listener;

        public ListItemViewHolder(LatestGamesAdapter listener, View itemView)
        {
            super(itemView);
            this.listener = listener;
            binding= s_2.bindPictureItem(itemView);
        }


    }
