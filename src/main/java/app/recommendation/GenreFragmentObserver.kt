/*
 * Fragment counterpart of GenreActivityObserver. Type 0 calls createUser on the fragment's view
 * model when enabled changes. Any other type stores the incoming list, replaces the spinner with
 * the results grid, and installs a GenreChoiceAdapter that reports selections back to the
 * fragment.
 */
package app.recommendation

import com.pellenex.freelivetv.movies.models.recommendation.GenreNameListItem
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.adapters.GenreChoiceAdapter

class GenreFragmentObserver(val fragment: GenreSelectFragment, val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {

            0 -> {
                fragment.genreSelectViewModel.createUser()
            }

            else -> {
                fragment.genreNameList = t as ArrayList<GenreNameListItem>

                Log.d("471__", fragment.genreNameList.toString())

                // binding!! relies on this observer being registered on viewLifecycleOwner, so it
                // only fires while the view and its binding exist.
                fragment.binding!!.spinner.visibility = View.GONE
                fragment.binding!!.resultsList.visibility = View.VISIBLE

                fragment.genreSelectAdapter =
                    GenreChoiceAdapter(fragment.requireActivity(), fragment.genreNameList, fragment)
                fragment.binding!!.resultsList.adapter = fragment.genreSelectAdapter
            }
        }
    }
}
