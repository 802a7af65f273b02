/*
 * Returns one of the activity's view-model inputs on demand, chosen by index: 0 gives its
 * ViewModelStore, any other index its default creation extras, cast unchecked to T.
 */
package app.categories.callbacks

import com.pellenex.freelivetv.movies.ui.categories.CategoriesActivity
import kotlin.jvm.functions.Function0

class ViewModelProviderOwnerLambda<T>(val activity: CategoriesActivity, val index: Int) : Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (index) {
            0 -> activity.viewModelStore as T
            else -> activity.defaultViewModelCreationExtras as T
        }
    }
}
