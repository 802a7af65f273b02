package app.games;

import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel;

import J5.a_2;

/**
 * Subclassing keeps RemoteConfigAdsModel in the generic superclass signature, where reflection can
 * read it.
 */
public final class RemoteConfigAdsTypeToken extends a_2<RemoteConfigAdsModel> {
    public RemoteConfigAdsTypeToken() {
    }
}
