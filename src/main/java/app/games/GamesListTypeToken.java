package app.games;

import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamesResponseItem;

import java.util.ArrayList;

import J5.a_2;

/**
 * The ArrayList<GamesResponseItem> argument stays in the superclass signature, readable through
 * reflection despite erasure.
 */
public final class GamesListTypeToken extends a_2<ArrayList<GamesResponseItem>> {
    public GamesListTypeToken() {
    }
}
