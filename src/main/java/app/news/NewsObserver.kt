/*
 * Reacts to the news fragment's LiveData, with the option fixed at construction choosing how each
 * value is read. Option 0 turns the view model's HTTP response into either newsData or an error
 * string. Option 1 caches the tab payload and unpacks it into the fragment's channel, news and
 * publisher lists before the setup calls. Any other option turns a network ErrorType into a retry
 * alert, one at a time through pendingFlag, which AlertVisibilityListener raises and lowers.
 */
package app.news

import com.pellenex.freelivetv.movies.R
import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.home.ActionClickListener
import com.pellenex.freelivetv.movies.models.NewsResponse
import com.pellenex.freelivetv.movies.models.NewsTabResponse
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pellenex.freelivetv.movies.ui.news.NewsFragment
import java.io.FileOutputStream
import java.io.IOException
import retrofit2.Response

class NewsObserver(private val fragment: NewsFragment, private val newsObserverOption: Int) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        when (newsObserverOption) {
            0 -> {
                val response = t as Response<*>
                with(fragment) {
                    if (binding.animationView.visibility == View.VISIBLE) {
                        binding.animationView.visibility = View.GONE
                    }
                    val newsVM = newsViewModel
                    val errorLiveData = newsVM.errorMessage10
                    val resultLiveData = newsVM.responseResult
                    try {
                        // Reads the view model's current responseResult rather than the emitted
                        // value; a 2xx puts the body in newsData, while 400, 401 and 500 get fixed
                        // texts and other codes carry the number, so 404 gives "Error fetching
                        // data 404".
                        if (resultLiveData.value!!.isSuccessful) {
                            newsVM.newsData.value = resultLiveData.value!!.body()!!
                        } else if (resultLiveData.value!!.code() == 400) {
                            errorLiveData.value = "Bad Request"
                        } else if (resultLiveData.value!!.code() == 401) {
                            errorLiveData.value = "Unauthorized request"
                        } else if (resultLiveData.value!!.code() == 500) {
                            errorLiveData.value = "Internal Error"
                        } else {
                            errorLiveData.value = "Error fetching data " + resultLiveData.value!!.code()
                        }
                    } catch (e: Exception) {
                        // Any exception, such as a null value or body reaching !!, posts an empty
                        // message instead.
                        errorLiveData.value = ""
                    }
                }
            }
            1 -> {
                val response = t as NewsTabResponse
                with(fragment) {
                    if (binding.animationView.visibility == View.VISIBLE)
                        binding.animationView.visibility = View.GONE
                    newsTabResponse = response
                    // Clearing first keeps a repeated tab response from appending its publishers
                    // twice.
                    if (publishers.isNotEmpty())
                        publishers.clear()
                    isDataReady = true
                    val jsonString = gson.toJson(newsTabResponse)
                    // Save the response as JSON to the cache file
                    try {
                        // MODE_PRIVATE replaces the file's previous contents, and a failed write
                        // still lets the lists below be filled.
                        val fos: FileOutputStream = requireContext().openFileOutput(cacheFileName, Context.MODE_PRIVATE)
                        fos.use { it.write(jsonString.toByteArray()) }
                    } catch (e: IOException) {
                    }
                    // The !! throws when the payload has no channels, before setupLiveChannels
                    // runs.
                    liveChannels = newsTabResponse?.liveChannels!! as ArrayList<LiveChannel>
                    setupLiveChannels()
                    newsResponses = newsTabResponse?.newsResponse!! as ArrayList<NewsResponse>
                    for (i in newsResponses.indices) {
                        try {
                            Log.e(TAG, "onViewCreated: " + newsResponses[i].publisher!!.username)
                            // A news item without a publisher throws here and is skipped, so
                            // publishers can end up shorter than newsResponses and their indexes
                            // need not line up.
                            publishers.add(newsResponses[i].publisher!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e(TAG, "onViewCreated: " + Unit)
                        }
                    }
                    setupNewsAdapters()
                    showAds()
                }
            }
            else -> {
                val errorTypeVal = t as ErrorType
                with(fragment) {
                    if (binding.animationView.visibility == View.VISIBLE)
                        binding.animationView.visibility = View.GONE
                    // pendingFlag stays true while an earlier alert is visible, so another network
                    // error then shows nothing.
                    if (errorTypeVal == ErrorType.NETWORK && !pendingFlag) {
                        val alerter = AlerterFactory.create(requireActivity()).alerter
                        alerter.setTitle(R.string.alerter_error_title)
                        alerter.setText(R.string.alerter_retry_text)
                        alerter.setBackgroundColorRes(R.color.alerter_error)
                        val clickListener = ActionClickListener(fragment, 23)
                        alerter.setOnClickListener(clickListener)
                        // Shows the alert for 10000 ms, ten seconds.
                        alerter.setDuration(10000L)
                        val showListener = AlertVisibilityListener(fragment)
                        alerter.setOnShowListener(showListener)
                        alerter.setDuration(10000L)
                        // A second listener of the same class lowers pendingFlag on hide, letting
                        // the next network error show an alert again.
                        val hideListener = AlertVisibilityListener(fragment)
                        alerter.setOnHideListener(hideListener)
                        alerter.show()
                    }
                }
            }
        }
    }
}
