package app.movies.adapters

import android.app.Activity
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre

/**
 * The genre row of an OTT platform's page (PlatformItemAdapter): a PlatformListAdapter over the
 * platform's genres, as the platform page's Java holder (PlatformViewHolder.bindGenres) builds it.
 */
fun GenresAdapter(context: Activity, genres: List<PlatformGenre>): PlatformListAdapter =
    PlatformListAdapter(context, null, genres.toMutableList())
