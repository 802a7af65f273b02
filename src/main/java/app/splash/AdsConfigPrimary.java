/*
 * Gson TypeToken subclass that captures RemoteConfigAdsModel as its type argument.
 */
package app.splash;

import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel;

public final class AdsConfigPrimary extends com.google.gson.reflect.TypeToken<RemoteConfigAdsModel> {
}
