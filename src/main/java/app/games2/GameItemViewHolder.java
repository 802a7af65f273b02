/*
 * RecyclerView row holder for GameHomeAdapter that shows one horizontal section. It binds the row
 * through s_2.bindSectionRow and keeps the nested RecyclerView, which either bind method fills:
 * with one game's streams or with the latest streams. Each bind sets a new adapter on the list,
 * writes a title into the binding's g text view and attaches a SearchClickHandler or
 * TabClickActionListener to its f text view.
 */
package app.games2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.SearchClickHandler;
import com.google.firebase.messaging.s_2;
import com.pellenex.freelivetv.movies.R;
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamesResponseItem;

public final class GameItemViewHolder extends RecyclerView.ViewHolder {
    public final GameHomeAdapter adapter;

    public final s_2 binding;

    public final RecyclerView list;

    public GameItemViewHolder(GameHomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        s_2 itemBinding = s_2.bindSectionRow(view);
        this.binding = itemBinding;
        // The nested list is the binding's d field cast to RecyclerView; each bind call replaces
        // its adapter.
        this.list = (RecyclerView) itemBinding.d;
    }

    public final void bindGameStreams(GamesResponseItem gamesResponseItem) {
        GameStreamAdapter adapter = new GameStreamAdapter(this.adapter.context, gamesResponseItem.getParticularGameStream());
        this.list.setAdapter(adapter);
        ((TextView) this.binding.g).setText(gamesResponseItem.getParticularGameStream().get(0).getGameName());
        ((TextView) this.binding.f).setOnClickListener(new SearchClickHandler(3, this.adapter, gamesResponseItem));
    }

    public final void bindLatestStreams(GamesResponseItem gamesResponseItem) {
        LatestStreamAdapter adapter = new LatestStreamAdapter(this.adapter.context, gamesResponseItem.getLatestStreams());
        this.list.setAdapter(adapter);
        ((TextView) this.binding.g).setText(this.adapter.context.getString(R.string.latest_streams));
        ((TextView) this.binding.f).setOnClickListener(new app.tabs.TabClickActionListener(this.adapter, 13));
    }

    /** GameHomeAdapter reads the list as `recyclerView`. */
    public RecyclerView getRecyclerView() {
        return list;
    }
}
