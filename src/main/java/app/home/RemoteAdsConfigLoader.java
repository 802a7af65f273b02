/*
 * Gson type token for RemoteConfigAdsModel, identical in effect to the callback token.
 */
package app.home;

import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel;

import com.google.gson.reflect.TypeToken;

public final class RemoteAdsConfigLoader extends TypeToken<RemoteConfigAdsModel> {
    public RemoteAdsConfigLoader() {
        super();
    }
}
