/*
 * Gson type token that captures RemoteConfigAdsModel so JSON can be deserialised into that type.
 */
package app.home;

import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel;

import com.google.gson.reflect.TypeToken;

public final class RemoteAdsConfigCallback extends TypeToken<RemoteConfigAdsModel> {
    public RemoteAdsConfigCallback() {
        super();
    }
}
