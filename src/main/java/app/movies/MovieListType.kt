package app.movies

import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem

/**
 * Gson type of the movies tab rows, as the tab writes them to movies_frag_cache.json.
 */
class MovieListType : TypeToken<ArrayList<DynamicMovieResponseItem>>()
