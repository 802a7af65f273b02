/*
 * Reacts to LiveData emissions for the live channel screen, with the kind given at construction
 * choosing which value it expects and what it does. Kinds 0 and 2 take a channel list: kind 0
 * fills the related-channel list and kind 2 sets up the main channel and its player. Kinds 1, 3
 * and any kind outside 0 to 6 only type-check the emitted value. They read the matching request
 * LiveData from the activity's liveChannelsViewModel, then copy a successful body into a result
 * LiveData or write a message to errorMessage. Kind 4 stores tokens, kind 5 toasts a message and
 * kind 6 shows a network alert; a value of the wrong type for a kind throws ClassCastException.
 */
package livechannel

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.adapters.ChannelAdapter
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.player.ScreenTouchListener
import app.player.PlayerTimeoutTask
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.home.EllipsisLayoutListener
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity
import com.bumptech.glide.request.RequestOptions
import retrofit2.Response
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ChannelObserver(private val activity: LiveChannelActivity, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                val arrayList = obj as ArrayList<LiveChannel>
                Log.d("1487__1", arrayList.toString())
                activity.channels = arrayList
                val history = activity.history
                // The history is cleared first so a repeated emission replaces the list instead of
                // appending duplicates.
                if (!history.isEmpty()) {
                    history.clear()
                }
                val channels = activity.channels
                val it: Iterator<LiveChannel> = channels.iterator()
                while (it.hasNext()) {
                    val nextItem = it.next()
                    // Every channel except the one being watched is kept. For example, with [A, B,
                    // C] and liveChannelId equal to B's key_id, the history becomes [A, C].
                    if (activity.liveChannelId != nextItem.key_id) {
                        history.add(nextItem)
                    }
                }
                // A new adapter is built on each emission and shares the history list by
                // reference.
                val channelAdapter = ChannelAdapter()
                channelAdapter.activity = activity
                channelAdapter.channels = history
                activity.binding.relatedRecyclerView.adapter = channelAdapter
            }
            1 -> {
                // The cast only checks the type: a non-null value that is not a Response throws
                // here, and the data itself is read from the view model below.
                obj as Response<*>?
                val viewModel = activity.liveChannelsViewModel
                val mutableLiveData: MutableLiveData<String> = viewModel.errorMessage
                // If the request LiveData is unset, empty or not a Response, the lookup throws;
                // this becomes "Error fetching data" and nothing else runs.
                val status = try {
                    (viewModel.getPostResponse().value as Response<*>).isSuccessful
                } catch (e: Exception) {
                    mutableLiveData.value = "Error fetching data"
                    return
                }
                val postResponse = viewModel.postResponse
                try {
                    if (status) {
                        // A null body makes !! throw, which the outer catch turns into "Error
                        // fetching data".
                        val response = (viewModel.getPostResponse().value as Response<*>).body()!!
                        postResponse.value = response
                    } else {
                        val code = (viewModel.getPostResponse().value as Response<*>).code()
                        // Codes map to messages as follows: 500 gives "Internal Error", 400 gives
                        // "Bad Request" and 401 gives "Unauthorized request". Any other code gets
                        // the code appended, so 404 gives "Error fetching data 404".
                        if (code != 200) {
                            if (code != 500) {
                                if (code != 400) {
                                    if (code != 401) {
                                        mutableLiveData.setValue("Error fetching data " + (viewModel.getPostResponse()
                                            .value as Response<*>).code())
                                    } else {
                                        mutableLiveData.value = "Unauthorized request"
                                    }
                                } else {
                                    mutableLiveData.value = "Bad Request"
                                }
                            } else {
                                mutableLiveData.value = "Internal Error"
                            }
                        } else {
                            val response = (viewModel.getPostResponse().value as Response<*>).body()!!
                            postResponse.value = response
                        }
                    }
                } catch (e: Exception) {
                    mutableLiveData.value = "Error fetching data"
                }
            }
            2 -> {
                val arrayList = obj as ArrayList<LiveChannel>
                // The first list element becomes the current channel, so an empty list throws
                // IndexOutOfBoundsException here, with no catch around it.
                activity.liveChannel = arrayList[0]
                activity.binding.youtubePlayerView.addYouTubePlayerListener(ActivityPlayerListener(activity, 7))
                activity.binding.youtubePlayerView.addFullScreenListener(AdsActivityHolder(activity, 8))
                // Adding the player view as a lifecycle observer makes it follow the activity's
                // lifecycle.
                activity.lifecycle.addObserver(activity.binding.youtubePlayerView)
                activity.binding.thumbnailLayout.setOnClickListener(ChannelClickListener(activity, 2))
                // The timeout task is scheduled only for channels with a non-empty shortcode, and
                // it runs after timeoutMillis milliseconds on the activity's handler.
                if (activity.getLiveChannel().post_content.shortcode.isNotEmpty()) {
                    activity.mHandler.postDelayed(PlayerTimeoutTask(activity, 26), activity.timeoutMillis.toLong())
                }
                Log.d("1487__2", arrayList.toString())
                activity.getLiveChannel()
                Log.e(activity.TAG, "initListeners: NE")
                // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk
                // for reuse.
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(activity)
                    .load(activity.getLiveChannel().publisher_profile_pic).apply(requestOptions)
                    .into(activity.binding.publisherImage)
                activity.binding.publisherNameText.text = activity.getLiveChannel().publisher_name
                activity.binding.descriptionText.text = activity.getLiveChannel().publisher_desc
                // The layout listener runs after each layout pass, when line counts are known, so
                // the ellipsis state can be checked.
                activity.binding.descriptionText.viewTreeObserver
                    .addOnGlobalLayoutListener(EllipsisLayoutListener(activity, 7))
                activity.binding.readMoreText.setOnClickListener(ChannelClickListener(activity, 1))
            }
            3 -> {
                obj as Response<*>?
                val viewModel = activity.liveChannelsViewModel
                val mutableLiveData: MutableLiveData<String> = viewModel.errorMessage
                try {
                    // Unlike kinds 1 and 7, a failed lookup here is handled by the same catch that
                    // handles every other failure, and it logs the stack trace.
                    if ((viewModel.getEmbedVideoApiResponse().value as Response<*>).isSuccessful) {
                        val response = (viewModel.getEmbedVideoApiResponse().value as Response<*>).body()!!
                        viewModel.embedVideoResponse.value = response
                        (viewModel.getEmbedVideoApiResponse().value as Response<*>).code()
                    } else {
                        // Only 401 and 500 get readable messages; 400 and every other code set an
                        // empty string, which the kind-5 branch does not toast.
                        when ((viewModel.getEmbedVideoApiResponse().value as Response<*>).code()) {
                            400 -> {
                                mutableLiveData.value = ""
                            }
                            401 -> {
                                mutableLiveData.value = "Unauthorized request"
                            }
                            500 -> {
                                mutableLiveData.value = "Internal Error"
                            }
                            else -> {
                                mutableLiveData.value = ""
                            }
                        }
                        Log.d("TAG", "Create user error")
                        (viewModel.getEmbedVideoApiResponse().value as Response<*>).code()
                    }
                } catch (e2: Exception) {
                    Log.d("TAG", "Create user error")
                    e2.printStackTrace()
                    mutableLiveData.value = ""
                }
            }
            4 -> {
                val tokenResponse = obj as TokenResponse
                Log.e(activity.TAG, "onCreate:TOKEN RESPONSE")
                activity.tokenResponse = tokenResponse
                // The access and refresh tokens are saved under the keys "TOKEN" and
                // "REFRESH_TOKEN", and the saved token is then read back for the log call.
                activity.getSharedPrefUtil().saveString("TOKEN", activity.tokenResponse.access)
                activity.getSharedPrefUtil().saveString("REFRESH_TOKEN", activity.tokenResponse.refresh)
                val activity2 = activity
                N0_2.logError("onCreate:",
                    activity2.getSharedPrefUtil().getString("TOKEN"),
                    activity2.TAG)
            }
            5 -> {
                val message = obj as String
                activity.lastUrl = message
                // Empty messages and "Unauthorized request" are stored in lastUrl but not shown as
                // a toast.
                if (message.isNotEmpty() &&
                    activity.lastUrl != "Unauthorized request"
                ) {
                    Toast.makeText(activity, activity.lastUrl, Toast.LENGTH_LONG).show()
                }
            }
            6 -> {
                // An alert is shown only for a network error while the activity is not in full
                // screen. A null value or any other ErrorType does nothing.
                if (obj as ErrorType? === ErrorType.NETWORK && !activity.isFullScreen) {
                    val alerter = AlerterFactory.create(activity)
                    alerter.setErrorTitle()
                    alerter.setRetryText()
                    alerter.setAlertColor()
                    val clickListener = ScreenTouchListener(6)
                    // Because of the safe calls, a null target skips the click, show and hide
                    // listeners without failing.
                    alerter.target?.setOnClickListener(clickListener)
                    // The duration is 10000 ms, which is 10 seconds.
                    alerter.setAlertDuration(10000L)
                    // The show and hide listeners are AlertCallbacks, which update isFullScreen on
                    // the activity.
                    val c = AlertCallbacks(activity)
                    alerter.target?.setOnShowListener(c)
                    alerter.setAlertDuration(10000L)
                    val cb = AlertCallbacks(activity)
                    alerter.target?.setOnHideListener(cb)
                    alerter.postToUi()
                }
            }
            else -> {
                // This branch runs for any kind not 0 to 6 and mirrors kind 1, but it uses the
                // related-posts request and relatedPostResponse.
                obj as Response<*>?
                val viewModel = activity.liveChannelsViewModel
                val mutableLiveData: MutableLiveData<String> = viewModel.errorMessage
                val status = try {
                    (viewModel.getRelatedApiResponse().value as Response<*>).isSuccessful
                } catch (e: Exception) {
                    mutableLiveData.value = "Error fetching data"
                    return
                }
                val relatedPostResponse = viewModel.relatedPostResponse
                try {
                    if (status) {
                        val response = (viewModel.getRelatedApiResponse().value as Response<*>).body()!!
                        relatedPostResponse.value = response
                    } else {
                        val code = (viewModel.getRelatedApiResponse().value as Response<*>).code()
                        if (code != 200) {
                            if (code != 500) {
                                if (code != 400) {
                                    if (code != 401) {
                                        mutableLiveData.setValue("Error fetching data " + (viewModel.getRelatedApiResponse()
                                            .value as Response<*>).code())
                                    } else {
                                        mutableLiveData.value = "Unauthorized request"
                                    }
                                } else {
                                    mutableLiveData.value = "Bad Request"
                                }
                            } else {
                                mutableLiveData.value = "Internal Error"
                            }
                        } else {
                            val response = (viewModel.getRelatedApiResponse().value as Response<*>).body()!!
                            relatedPostResponse.value = response
                        }
                    }
                } catch (e: Exception) {
                    mutableLiveData.value = "Error fetching data"
                }
            }
        }
    }
}
