/*
 * Wraps CategoryPlaylistActivity's defaultViewModelProviderFactory as a zero-argument function,
 * reading the property on each invoke rather than at construction.
 */
package app.callbacks

import androidx.lifecycle.ViewModelProvider
import com.pellenex.freelivetv.movies.ui.CategoryPlaylist.CategoryPlaylistActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies the activity's default ViewModel factory
class DefaultViewModelFactoryProvider(val activity: CategoryPlaylistActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
