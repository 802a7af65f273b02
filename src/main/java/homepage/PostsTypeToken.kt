package homepage

import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.models.homie.HomieItem

/**
 * Gson type of the home tab rows, as home_frag_cache.json holds them.
 */
class PostsTypeToken : TypeToken<ArrayList<HomieItem>>()
