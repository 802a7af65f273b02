package app.home;

import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel;

import J5.a_2;

/**
 * Fixes the type argument to RemoteConfigAdsModel and declares no members of its own.
 */
public final class RemoteAdsConfigCallback extends a_2<RemoteConfigAdsModel> {
    public RemoteAdsConfigCallback() {
        super();
    }
}
