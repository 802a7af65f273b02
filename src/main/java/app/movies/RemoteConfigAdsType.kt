package app.movies

import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel

/**
 * Gson type of the remote_config_ads pref.
 */
class RemoteConfigAdsType : TypeToken<RemoteConfigAdsModel>()
