package app.home;

import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel;

import J5.a_2;

/**
 * Fixes the type argument to RemoteConfigAdsModel and adds no members of its own.
 */
public final class RemoteAdsConfigLoader extends a_2<RemoteConfigAdsModel> {
    public RemoteAdsConfigLoader() {
        super();
    }
}
