/*
 * Wraps the activity's default ViewModelProvider factory as a function object, fetching it on each
 * invoke.
 */
package app.tracks.player

import androidx.lifecycle.ViewModelProvider
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity

class ViewModelFactoryGetter(val activity: TracksActivity) : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory
    {
        return activity.defaultViewModelProviderFactory
    }
}
