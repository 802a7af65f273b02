/*
 * Gson TypeToken subclass that carries the RemoteConfigAdsModel type for Gson lookups.
 */
package app.games;

import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel;

import com.google.gson.reflect.TypeToken;

public final class RemoteConfigAdsTypeToken extends TypeToken<RemoteConfigAdsModel> {
    public RemoteConfigAdsTypeToken() {
    }
}
