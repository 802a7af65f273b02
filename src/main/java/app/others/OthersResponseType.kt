package app.others

import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.models.OthersResponse
import com.pellenex.freelivetv.movies.models.PubPostResponse

/** The Gson type of the Others page's answer (and of its cache file, others_frag_cache.json). */
class OthersResponseType : TypeToken<OthersResponse>()

// The Others page reads the answer's three sections under lower-case names.
val OthersResponse.lifestyle: List<PubPostResponse> get() = Lifestyle
val OthersResponse.music: List<PubPostResponse> get() = Music
val OthersResponse.sports: List<PubPostResponse> get() = Sports
