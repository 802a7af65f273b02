/*
 * Returns the activity's viewModelStore when selector is 0, and its defaultViewModelCreationExtras
 * for any other selector value.
 */
package app.tracks.player

import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity

class StoreOrExtrasGetter(val activity: TracksActivity, private val selector: Int) :
    () -> Any
{
    override fun invoke(): Any
    {
        return when (selector)
        {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
