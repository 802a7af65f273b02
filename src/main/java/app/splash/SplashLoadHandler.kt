package app.splash

import android.content.pm.PackageManager
import android.util.Log
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import app.podcast.AppConfig
import app.feed.callbacks.AppState
import app.prefs.DeviceInfo
import app.prefs.SharedPrefUtil
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.pellenex.freelivetv.movies.ui.splash.SplashActivity
import org.json.JSONObject

/**
 * A single callback object for the splash screen. It handles the token task, the network request,
 * link failures and the action and event callbacks, and each method only changes SplashActivity
 * state.
 */
class SplashLoadHandler(private val activity: SplashActivity) : OnCompleteListener<Any>,
    AppConfig.Listener, Response.Listener<Any>, Response.ErrorListener,
    OnFailureListener, EventCallback, ActionCallback {

    /**
     * onAction and onEvent set isRemoteConfigReady in opposite directions, so whichever runs last
     * decides the value.
     */
    override fun onAction() {
        activity.isRemoteConfigReady = false
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun openNextScreen() {
        val appState = AppState()
        appState.launch(activity, activity.intent, false)
    }

    override fun onEvent() {
        activity.isRemoteConfigReady = true
    }

    override fun onComplete(task: Task<Any>) {
        try {
            if (task.isSuccessful) {
                // A null token makes the !! below throw. The catch swallows it, so nothing is
                // stored.
                val refreshedToken = task.result as String?
                Log.e("notification", "Refreshed token received")
                activity.userDetails.fcmToken = refreshedToken
                // Double-checked creation: the outer check skips the lock once the shared instance
                // exists.
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                SharedPrefUtil.instance!!.putString("FCM_TOKEN", refreshedToken!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        // A missing or empty country code falls back to "US", and an existing one is kept.
        // checkDynamicLink runs in both cases.
        val countrycode = activity.sharedPrefUtil.getString("COUNTRYCODE")
        if (countrycode == null || countrycode.isEmpty()) {
            activity.sharedPrefUtil.putString("COUNTRYCODE", "US")
        }
        activity.checkDynamicLink()
    }

    override fun onFailure(e: Exception) {
        Log.e(activity.TAG, "getLink:onFailure", e)
    }

    override fun onResponse(o1: Any) {
        val jsonObjec = o1 as JSONObject

        try {
            // Without status "success", all user setup is skipped, but checkDynamicLink below
            // still runs.
            if (jsonObjec.getString("status").equals("success", ignoreCase = true)) {
                // getString throws for a missing key. The catch then sets COUNTRYCODE to "US",
                // overwriting any stored value, and skips every later step, including createUser.
                // Keys written before the failure stay stored.
                val country_code = jsonObjec.getString("countryCode")
                val device_id = activity.sharedPrefUtil.getString("USER_ID")
                val appVersion = activity.sharedPrefUtil.getString("APPVERSION")
                val deviceInfo = DeviceInfo(activity)
                activity.sharedPrefUtil.putString("COUNTRYCODE", country_code!!)
                val country = jsonObjec.getString("country")
                activity.sharedPrefUtil.putString("COUNTRY", country)
                val city = jsonObjec.getString("city")
                activity.sharedPrefUtil.putString("CITY", city)
                val isp = jsonObjec.getString("isp")
                activity.sharedPrefUtil.putString("ISP", isp)
                // The "query" field is stored as the IP address.
                val ip_address = jsonObjec.getString("query")
                activity.sharedPrefUtil.putString("IP_ADDRESS", ip_address)
                activity.userDetails.deviceId = device_id
                activity.userDetails.country = jsonObjec.getString("country")
                activity.userDetails.city = jsonObjec.getString("city")
                activity.userDetails.isp = jsonObjec.getString("isp")
                activity.userDetails.ipAddress = jsonObjec.getString("query")
                activity.userDetails.emailIds = deviceInfo.accountNames
                activity.userDetails.adId = deviceInfo.advertisingId()
                activity.userDetails.operator = deviceInfo.carrierName()
                activity.userDetails.deviceOs = DeviceInfo.osVersion()
                activity.userDetails.deviceModel = DeviceInfo.deviceName()
                // If no languages were saved, this defaults to the text "[]".
                val languages = activity.sharedPrefUtil.sharedPreferences!!.getString(
                    "languages",
                    "[]"
                )
                activity.userDetails.userLanguage = languages
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                // A stored token takes precedence over the one set in onComplete. Otherwise the
                // current value stays.
                if (SharedPrefUtil.instance!!.getString("FCM_TOKEN") != null) {
                    if (SharedPrefUtil.instance == null) {
                        synchronized(SharedPrefUtil::class.java) {
                            if (SharedPrefUtil.instance == null) {
                                SharedPrefUtil.instance = SharedPrefUtil()
                            }
                        }
                    }
                    activity.userDetails.fcmToken = SharedPrefUtil.instance!!.getString("FCM_TOKEN")
                } else {
                    activity.userDetails.fcmToken = activity.userDetails.fcmToken
                }
                activity.userDetails.app_version = appVersion
                activity.userDetails.package_id = "movies.old.watched.free"
                activity.userDetails.os_platform = "android"
                activity.userDetails.user_id = device_id
                activity.splashViewModel.createUser(activity.userDetails, activity)
                // Observer type 2 marks the create-user response as received and loads the next
                // screen.
                activity.splashViewModel.createUserData.observe(
                    activity,
                    SplashObserver(activity, 2)
                )
                val isFirstUser = activity.sharedPrefUtil.sharedPreferences!!.getBoolean(
                    "first_user",
                    true
                )

                // first_user defaults to true, so sendUserInfo runs only until the flag is
                // cleared. The flag is cleared even if sendUserInfo throws.
                if (isFirstUser) {
                    try {
                        activity.sendUserInfo()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.sharedPrefUtil.putBoolean("first_user", false)
                }
            }
        } catch (io: Exception) {
            activity.sharedPrefUtil.putString("COUNTRYCODE", "US")
        }

        // This runs after success and after every failure path.
        activity.checkDynamicLink()
    }
}
