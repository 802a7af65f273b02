package app.splash;

import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel;

/**
 * Only fixes the type argument to RemoteConfigAdsModel; declares no members.
 */
public final class AdsConfigPrimary extends J5.a_2<RemoteConfigAdsModel> {
}
