/*
 * RecyclerView view holder for SpecificGameAdapter rows, built like ListItemViewHolder. It binds
 * the item view once through s_2.bindPictureItem when constructed and keeps a reference to the
 * owning adapter, which getAdapter returns.
 */
package app.games;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.s_2;

public final class SecondaryListItemViewHolder extends RecyclerView.ViewHolder {
        public final s_2 binding;
        public final SpecificGameAdapter listener;

        public SecondaryListItemViewHolder(SpecificGameAdapter listener, View itemView)
        {
            super(itemView);
            this.listener = listener;
            binding= s_2.bindPictureItem(itemView);
        }


    
        /** SpecificGameAdapter reads the listener as the holder's `adapter`. */
        public SpecificGameAdapter getAdapter() {
            return listener;
        }
    }
