/*
 * Supplies the activity's default ViewModelProvider.Factory on demand as a no-argument function.
 */
package app.categories.callbacks

import androidx.lifecycle.ViewModelProvider
import com.pellenex.freelivetv.movies.ui.categories.CategoriesActivity
import kotlin.jvm.functions.Function0

class DefaultFactoryProvider(val activity: CategoriesActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
