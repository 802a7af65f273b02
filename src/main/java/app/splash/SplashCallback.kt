/*
 * Acts as a single callback type for the splash activity, with kind choosing how it reacts to the
 * value passed in. Kinds 2, 6, 8 and 10 read the matching response LiveData from the activity's
 * ApiViewModel and then either publish the body to its data LiveData or set errorData from the
 * status code. Kinds 7, 9 and any kind above 10 take the loaded movie list, publisher or post,
 * open its screen and finish the splash. The remaining kinds record the create-user result, parse
 * a deep link, store tokens, show a pending link and raise a network alert.
 */
package app.splash

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.callbacks3.AlertView
import app.links.DeepLinkData
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.galdetec.GaldeTecActivity
import com.pellenex.freelivetv.movies.ui.splash.SplashActivity
import retrofit2.Response

class SplashCallback(
    val activity: SplashActivity,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                // create user response received flag + loadNextScreen
                activity.createUserResponseReceived = true
                activity.loadNextScreen()
                return Unit
            }
            1 -> {
                // deeplink resolve
                val deepLinkData = o as DeepLinkData?
                if (deepLinkData != null) {
                    // Copies the recognised query parameters into the activity. Everything sits in
                    // one try, so a failure on any lookup is printed and the fields set before it
                    // keep their values.
                    try {
                        val deepLink: Uri? = deepLinkData.link
                        Log.e(activity.TAG, "getLink:$deepLink")
                        if (deepLink?.getQueryParameter("feed_id") != null) {
                            activity.postId = deepLink.getQueryParameter("feed_id")!!
                            // is_native is checked only when feed_id is present. Its value is
                            // ignored, because its presence alone sets isNative.
                            if (deepLink.getQueryParameter("is_native") != null) {
                                activity.isNative = true
                            }
                        }

                        // fileName and matchType are only ever set together. A link with filename
                        // but no matchType sets neither of them.
                        if (deepLink?.getQueryParameter("filename") != null &&
                            deepLink.getQueryParameter("matchType") != null
                        ) {
                            activity.fileName = deepLink.getQueryParameter("filename")!!
                            activity.matchType = deepLink.getQueryParameter("matchType")!!
                        }

                        if (deepLink?.getQueryParameter("podcast_id") != null) {
                            activity.podcastId = deepLink.getQueryParameter("podcast_id")!!
                        }

                        if (deepLink?.getQueryParameter("matchesMode") != null) {
                            activity.matchesMode = deepLink.getQueryParameter("matchesMode")!!
                        }

                        // Falls back to handleDeepLink with the whole link only when the post,
                        // file name, match type and matches-mode fields are all still empty.
                        // podcastId is not checked, so a link carrying only podcast_id=7 sets
                        // podcastId and is still handed on.
                        if (activity.postId.isEmpty() && activity.fileName.isEmpty() &&
                            activity.matchType.isEmpty() && activity.matchesMode.isEmpty()
                        ) {
                            SplashActivity.handleDeepLink(activity, deepLink.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }
            2 -> {
                // create user ok/error
                val response = o as Response<*>?
                val viewModel = activity.splashViewModel
                val errorData = viewModel.errorData
                var code = 0
                // Reads the status and body from viewModel.createUserApiResponse. If createUser
                // has not run yet, reading that lateinit field throws and control lands in the
                // catch.
                try {
                    if (viewModel.createUserApiResponse.value!!.isSuccessful) {
                        viewModel.createUserData.value = viewModel.createUserApiResponse.value!!.body()!!
                        code = viewModel.createUserApiResponse.value!!.code()
                    } else {
                        when (viewModel.createUserApiResponse.value!!.code()) {
                            // Code 400 and any unlisted code leave errorData as an empty string.
                            // Only 401 and 500 get a message.
                            400 -> errorData.value = ""
                            401 -> errorData.value = "Unauthorized request"
                            500 -> errorData.value = "Internal Error"
                            else -> errorData.value = ""
                        }
                        Log.d("TAG", "Create user error")
                        code = viewModel.createUserApiResponse.value!!.code()
                    }
                } catch (e: Exception) {
                    Log.d("TAG", "Create user error")
                    e.printStackTrace()
                    errorData.value = ""
                }

                // code stays 0 when an exception was caught. A successful response with a code
                // such as 201 also differs from 200, so both cases count as failures here.
                if (code != 200) {
                    // Retries while adRetryCount is at most 2, so a counter starting at 0 allows
                    // three more createUser calls. Each of those calls builds a new response
                    // LiveData.
                    if (activity.adRetryCount <= 2) {
                        activity.adRetryCount++
                        activity.splashViewModel.createUser(activity.userDetails, activity)
                    }
                }
                return Unit
            }
            3 -> {
                // tokenResponse
                activity.tokenResponse = o as TokenResponse
                // Stores the access and refresh tokens under TOKEN and REFRESH_TOKEN. A value that
                // is not a TokenResponse makes the cast above throw before anything is stored.
                activity.sharedPrefUtil.putString("TOKEN", activity.tokenResponse.access)
                activity.sharedPrefUtil.putString("REFRESH_TOKEN", activity.tokenResponse.refresh)
                return Unit
            }
            4 -> {
                // An empty string is still stored, but it shows no toast.
                activity.pendingDeepLink = o as String
                if (activity.pendingDeepLink.isNotEmpty()) {
                    Toast.makeText(activity, activity.pendingDeepLink, Toast.LENGTH_LONG).show()
                }
                return Unit
            }
            5 -> {
                // event error reaction
                val c = o as ErrorType?
                if (c == ErrorType.NETWORK || c == ErrorType.TIMEOUT ||
                    c == ErrorType.SESSION_EXPIRED || c == ErrorType.UNKNOWN
                ) {
                    // Only network, timeout, session-expired and unknown errors reach this point.
                    // The alert is built only while remote config is not ready.
                    val t1 = AlerterFactory.create(activity)
                    if (!activity.isRemoteConfigReady) {
                        t1.setErrorTitle()
                        t1.setRetryText()
                        t1.setAlertColor()
                        val clickAction = SplashRetryClickListener(activity, 14)
                        (t1.target as AlertView?)?.setOnClickListener(clickAction)
                        // 3 * 60 * 1000 gives 180000 ms, which is a three-minute alert.
                        t1.setAlertDuration((3 * 60 * 1000).toLong())
                        // The show and hide listeners each get their own SplashLoadHandler for the
                        // same activity.
                        val show = SplashLoadHandler(activity)
                        (t1.target as AlertView?)?.setOnShowListener(show)
                        t1.setAlertDuration((3 * 60 * 1000).toLong())
                        val hide = SplashLoadHandler(activity)
                        (t1.target as AlertView?)?.setOnHideListener(hide)
                        t1.postToUi()
                    }
                }
                return Unit
            }
            6 -> {
                // movies list response
                val response = o as Response<*>?
                val viewModel = activity.splashViewModel
                val errorData = viewModel.errorData
                try {
                    // On success the body is published to moviesData. Otherwise 400, 401 and 500
                    // map to fixed messages, and any other code is put into the text, so 404 gives
                    // "Error fetching data 404". Any exception, including a missing value or body,
                    // leaves errorData as an empty string.
                    if (viewModel.moviesApiResponse.value!!.isSuccessful) {
                        viewModel.moviesData.value = viewModel.moviesApiResponse.value!!.body()!!
                    } else {
                        when (viewModel.moviesApiResponse.value!!.code()) {
                            400 -> errorData.value = "Bad Request"
                            401 -> errorData.value = "Unauthorized request"
                            500 -> errorData.value = "Internal Error"
                            else -> errorData.value = "Error fetching data ${viewModel.moviesApiResponse.value!!.code()}"
                        }
                    }
                } catch (e: Exception) {
                    errorData.value = ""
                }
                return Unit
            }
            7 -> {
                // movie list next step
                activity.movieResponseList = o as ArrayList<Movie>
                // Only the first movie in the list is opened. Its poster URL is sent as both the
                // poster and the thumbnail.
                if (activity.movieResponseList.isNotEmpty()) {
                    val intent = Intent(activity, MovieDetailsActivityNew::class.java)
                    intent.putExtra("movie_id", activity.movieResponseList[0].movie_id)
                    intent.putExtra("movie_poster_url", activity.movieResponseList[0].posterUrl)
                    intent.putExtra("movie_thumbnail_url", activity.movieResponseList[0].posterUrl)
                    intent.putExtra("movie_platform", activity.movieResponseList[0].platform)
                    intent.putExtra("movie_title", activity.movieResponseList[0].title)
                    activity.startActivity(intent)
                    // Both branches end the same way: the splash is finished and
                    // isNavigationAllowed is set to false.
                    activity.finish()
                    activity.isNavigationAllowed = false
                } else {
                    // An empty list opens HomeActivity instead.
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                    activity.finish()
                    activity.isNavigationAllowed = false
                }
                return Unit
            }
            8 -> {
                // publisher list response
                val publisherList = o as Response<*>?
                val viewModel = activity.splashViewModel
                val errorData = viewModel.errorData
                try {
                    // Status handling matches the movies case, except that an exception sets
                    // "Error fetching data" rather than an empty string.
                    if (viewModel.pubApiResponse.value!!.isSuccessful) {
                        viewModel.publisherData.value = viewModel.pubApiResponse.value!!.body()!!
                    } else {
                        when (viewModel.pubApiResponse.value!!.code()) {
                            400 -> errorData.value = "Bad Request"
                            401 -> errorData.value = "Unauthorized request"
                            500 -> errorData.value = "Internal Error"
                            else -> errorData.value = "Error fetching data ${viewModel.pubApiResponse.value!!.code()}"
                        }
                    }
                } catch (e: Exception) {
                    errorData.value = "Error fetching data"
                }
                return Unit
            }
            9 -> {
                // publisher next step
                activity.publisher = o as Publisher
                // The publisher is passed as the PUBLISHER extra, alongside IS_FROM_DEEPLINK set
                // to true.
                val intent = Intent(activity, GaldeTecActivity::class.java)
                intent.putExtra("PUBLISHER", activity.publisher)
                intent.putExtra("IS_FROM_DEEPLINK", true)
                activity.startActivity(intent)
                activity.finish()
                activity.isNavigationAllowed = false
                return Unit
            }
            10 -> {
                // posts list response
                val pL = o as Response<*>?
                val viewModel = activity.splashViewModel
                val errorData = viewModel.errorData
                try {
                    // Mirrors the publisher case but publishes to postsData.
                    if (viewModel.postsApiResponse.value!!.isSuccessful) {
                        viewModel.postsData.value = viewModel.postsApiResponse.value!!.body()!!
                    } else {
                        when (viewModel.postsApiResponse.value!!.code()) {
                            400 -> errorData.value = "Bad Request"
                            401 -> errorData.value = "Unauthorized request"
                            500 -> errorData.value = "Internal Error"
                            else -> errorData.value = "Error fetching data ${viewModel.postsApiResponse.value!!.code()}"
                        }
                    }
                } catch (e: Exception) {
                    errorData.value = "Error fetching data"
                }
                return Unit
            }
            else -> {
                // posts next step
                activity.postList = o as Posts
                activity.postList
                val intent = Intent(activity, PostDetailsActivityNew::class.java)
                intent.putExtra("post_id", activity.postList.keyId)
                intent.putExtra("post_caption", activity.postList.postContent.caption)
                intent.putExtra("post_platform", activity.postList.platform)
                intent.putExtra("post_thumbnail_url", activity.postList.postContent.thumbnail)
                // The category extra is the first categoryJSON element, cast to a nullable String.
                intent.putExtra("post_category", activity.postList.categoryJSON[0] as String?)
                activity.startActivity(intent)
                activity.finish()
                activity.isNavigationAllowed = false
                return Unit
            }
        }
    }
}
