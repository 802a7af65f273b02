/*
 * Like OttSelectObserver but for PlatformSelectFragment: kind 0 hands the loading response to the
 * view model, and any other kind treats the value as the platform list, hides the spinner, shows
 * the list and installs a new adapter. The binding is used with !!, so it must fire only while the
 * view exists.
 */
package app.recommendation

import com.pellenex.freelivetv.movies.models.recommendation.PlatformListItem
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.adapters.PlatformChoiceAdapter
import retrofit2.Response

class PlatformListObserver(private val fragment: PlatformSelectFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                obj as Response<*>?

                (fragment).platformSelectViewModel.handleCreateUserResponse()
            }

            else -> {
                obj as ArrayList<PlatformListItem>
                fragment.platformList = obj
                Log.d("471__", obj.toString())
                (fragment).binding!!.spinner.visibility=View.GONE
                (fragment).binding!!.resultsList.visibility=View.VISIBLE

                fragment.ottSelectAdapter = PlatformChoiceAdapter(fragment.requireActivity(), (fragment).platformList, fragment)
                (fragment).binding!!.resultsList.adapter = fragment.ottSelectAdapter
            }

        }
    }


}
