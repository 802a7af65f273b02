/*
 * Turns the fragment's live data updates into screen and view model changes, with the branch
 * chosen at construction deciding how each value is read. Branch 0 stores the new tokens and calls
 * toggleLoading, which makes both switchMap sources in OthersViewModel run SourceTransform again.
 * Branches 2 and 4 read the raw Response held in categoriesData or othersData and write either its
 * body to categoriesResult or othersResult, or a message to errorData. Branches 3 and 5 rebuild
 * the fragment's lists from finished results, and any other branch shows a retry alert for network
 * errors.
 */
package app.others

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.adapters.GenresAdapter
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.home.ActionClickListener
import com.pellenex.freelivetv.movies.models.Category
import com.pellenex.freelivetv.movies.models.OthersResponse
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.others.OthersFragment
import retrofit2.Response
import java.io.IOException

// One observer type for all of the fragment's live data; [branch] selects the source being handled.
class OthersObserver : Observer<Any?> {

    /**
     * extra becomes the branch. Values 0 to 5 each pick one case, and every other value falls to
     * the error type case.
     */
    constructor(owner: OthersFragment, extra: Int)
    {
        branch = extra
        fragment = owner
    }

    val branch: Int
    val fragment: OthersFragment

    /**
     * x is cast to a different type in each branch, so an observer must only be attached to a
     * source that emits the type its branch expects.
     */
    override fun onChanged(x : Any?) {
        when (branch)
        {
            0 ->
            {
                val _fragment = fragment
                _fragment.tokenResponse = (x as TokenResponse)
                _fragment.sharedPrefUtil.saveString(
                    "TOKEN",
                    (_fragment.tokenResponse.access)
                )
                _fragment.sharedPrefUtil.saveString(
                    "REFRESH_TOKEN",
                    (_fragment.tokenResponse.refresh)
                )
                // The animation is shown and the list hidden for the reload that toggleLoading
                // starts. The branches below hide the animation again when any reply arrives.
                _fragment.binding.animationView.visibility = View.VISIBLE
                _fragment.binding.itemsList.visibility = View.GONE
                _fragment.othersViewModel.toggleLoading()
                return
            }
            1 ->
            {
                val _fragment = fragment

                // Each branch from here on clears the loading animation first, so whichever result
                // or error arrives first ends the loading state.
                if (_fragment.binding.animationView.visibility == View.VISIBLE)
                    _fragment.binding.animationView.visibility = View.GONE

                val msgo = x as String
                _fragment.currentQuery = msgo
                // Empty messages and the unauthorized message are not logged. The empty string is
                // what the catch blocks below write on failure.
                if (_fragment.currentQuery.isNotEmpty() && _fragment.currentQuery != "Unauthorized request") {
                    val msgError = "Error Msg: " + _fragment.currentQuery
                    Log.d(_fragment.TAG, msgError)
                }
                return
            }
            2 ->
            {
                val _fragment = fragment

                if (_fragment.binding.animationView.visibility == View.VISIBLE)
                    _fragment.binding.animationView.visibility = View.GONE

                val viewModel = _fragment.othersViewModel

                val otherErrorData: MutableLiveData<String> = viewModel.errorData

                val categoriesXData = viewModel.categoriesData

                try {
                    // The try covers a null value, a value that is not a Response, and a null
                    // body. Any of these writes an empty string to errorData instead of a status
                    // message.
                    if (((categoriesXData.value!!) as Response<*>).isSuccessful) {
                        val res = (categoriesXData.value!!) as Response<*>
                        viewModel.categoriesResult.value = res.body()!!
                    } else {
                        // A failed status becomes a fixed text. For example, 401 gives
                        // "Unauthorized request", and 404 falls to else and gives "Error fetching
                        // data 404".
                        when (((categoriesXData.value!!) as Response<*>).code()) {
                            500 -> {
                                otherErrorData.value = "Internal Error"
                            }
                            401 -> {
                                otherErrorData.value = "Unauthorized request"
                            }
                            400 -> {
                                otherErrorData.value = "Bad Request"
                            }
                            else -> {
                                otherErrorData.value = "Error fetching data " +
                                        (categoriesXData.value!! as Response<*>).code().toString()
                            }
                        }
                    }
                } catch (exp: java.lang.Exception) {
                    otherErrorData.value = ""
                }

                return
            }
            3 ->
            {
                val _fragment = fragment

                if (_fragment.binding.animationView.visibility == View.VISIBLE)
                    _fragment.binding.animationView.visibility = View.GONE

                val categoriesxList: ArrayList<Category> = (x as ArrayList<Category>)
                // The list is replaced rather than appended to, so repeated updates do not pile up
                // entries. Only categories named exactly "News" are dropped: for example, Movies,
                // News, Sports becomes Movies, Sports.
                _fragment.categories = ArrayList()

                for (category in categoriesxList)
                {
                    if (category.category != "News")
                        _fragment.categories.add(category)
                }

                // A new adapter is built over the new list on every update and attached to
                // itemsList.
                _fragment.categoriesAdapter = GenresAdapter(_fragment.requireActivity(), _fragment.categories)

                _fragment.binding.itemsList.adapter = _fragment.categoriesAdapter

                return
            }
            4 ->
            {
                val _fragment = fragment

                if (_fragment.binding.animationView.visibility == View.VISIBLE)
                    _fragment.binding.animationView.visibility = View.GONE

                val viewModel = _fragment.othersViewModel

                val otherErrorData: MutableLiveData<String> = viewModel.errorData

                val otherXData = viewModel.othersData

                try {
                    if (((otherXData.value!!) as Response<*>).isSuccessful) {
                        // As in branch 2, a successful reply with a null body throws at the !! and
                        // ends in the catch with an empty error string.
                        val res: Response<OthersResponse> = (otherXData.value!!) as Response<OthersResponse>
                        viewModel.othersResult.value = res.body()!!
                    } else {
                        when (((otherXData.value!!) as Response<*>).code()) {
                            500 -> {
                                otherErrorData.value = "Internal Error"
                            }
                            401 -> {
                                otherErrorData.value = "Unauthorized request"
                            }
                            400 -> {
                                otherErrorData.value = "Bad Request"
                            }
                            else -> {
                                otherErrorData.value = "Error fetching data " +
                                        (otherXData.value!! as Response<*>).code().toString()
                            }
                        }
                    }
                } catch (exp: java.lang.Exception) {
                    otherErrorData.value = ""
                }

                return
            }
            5 ->
            {
                val _fragment = fragment

                if (_fragment.binding.animationView.visibility == View.VISIBLE)
                    _fragment.binding.animationView.visibility = View.GONE

                _fragment.othersResponse = (x as OthersResponse)
                // The whole response is stored as JSON under cacheFileName. MODE_PRIVATE replaces
                // any earlier contents of that file rather than adding to them.
                val json = _fragment.gson.toJson(_fragment.othersResponse)

                // Cache the response in internal storage; write failures are ignored.
                val context: Context = _fragment.requireContext()
                try {
                    val stream = context.openFileOutput(_fragment.cacheFileName, Context.MODE_PRIVATE)
                    val bytes = json.toByteArray(Charsets.UTF_8)
                    stream.use { it.write(bytes) }
                } catch (exp: IOException) {
                }

                // The fragment's lists are emptied first, so the cached rows are replaced, not
                // repeated. Lifestyle entries feed the entertainment lists.
                _fragment.entertainmentPublishers.clear()
                _fragment.entertainmentPosts.clear()
                _fragment.musicPublishers.clear()
                _fragment.musicPosts.clear()
                _fragment.sportsPublishers.clear()
                _fragment.sportsPosts.clear()
                // Each section entry adds one publisher and all of its posts. For example, two
                // lifestyle publishers with 3 and 4 posts give 2 entertainment publishers and 7
                // entertainment posts.
                for (pub in _fragment.othersResponse.lifestyle)
                {
                    _fragment.entertainmentPublishers.add(pub.publisher)
                    _fragment.entertainmentPosts.addAll(pub.posts)
                }

                for (pub in _fragment.othersResponse.music)
                {
                    _fragment.musicPublishers.add(pub.publisher)
                    _fragment.musicPosts.addAll(pub.posts)
                }

                for (pub in _fragment.othersResponse.sports)
                {
                    _fragment.sportsPublishers.add(pub.publisher)
                    _fragment.sportsPosts.addAll(pub.posts)
                }

                // The refresh calls run only after all six lists are filled, so each section is
                // redrawn from complete data.
                _fragment.refreshLifeStylePosts()
                _fragment.refreshLifeStylePubs()
                _fragment.refreshMusicPubs()
                _fragment.refreshMusicPosts()
                _fragment.refreshSportsPubs()
                _fragment.refreshSportsPosts()

                return
            }
            else ->
            {
                val _fragment = fragment

                if (_fragment.binding.animationView.visibility == View.VISIBLE)
                    _fragment.binding.animationView.visibility = View.GONE

                val errorType = (x as ErrorType)
                // Only network errors raise the alert, and only while dataLoaded is false. That
                // flag is the one OthersAlertListener writes, and it is passed below as both the
                // show and the hide listener.
                if (errorType == ErrorType.NETWORK && !_fragment.dataLoaded)
                {
                    val alerter = AlerterFactory.create(_fragment.requireContext())
                    alerter.setErrorTitle()
                    alerter.setRetryText()
                    alerter.setAlertColor()
                    // Listeners are set through target with ?., so if the alerter has no target
                    // they are skipped, but postToUi still runs.
                    alerter.target?.setOnClickListener(ActionClickListener(_fragment, 24))
                    alerter.setAlertDuration(10000)
                    alerter.target?.setOnShowListener(OthersAlertListener(_fragment))
                    alerter.setAlertDuration(10000)
                    alerter.target?.setOnHideListener(OthersAlertListener(_fragment))
                    // Posting comes last so that title, text, color, duration and all listeners
                    // are set before the alert appears.
                    alerter.postToUi()
                }

                return
            }
        }
    }

}
