/*
 * Gson TypeToken subclass that keeps the full ArrayList<GamesResponseItem> type available at
 * runtime despite erasure.
 */
package app.games;

import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamesResponseItem;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class GamesListTypeToken extends TypeToken<ArrayList<GamesResponseItem>> {
    public GamesListTypeToken() {
    }
}
