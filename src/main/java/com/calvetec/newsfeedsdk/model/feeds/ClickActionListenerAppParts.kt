/*
 * Handles clicks for three screen kinds, chosen by actionType. Kind 10 fills the OTT select
 * screen's user details from stored preferences and device info, hands a create-user request to
 * its view model, observes the answers and closes the screen. Kind 14 passes the click to the
 * splash screen's retry listener. Kind 15 refreshes the sports screen. Each branch casts target to
 * that kind's screen, so target and actionType must be created as a matching pair.
 */
package com.calvetec.newsfeedsdk.model.feeds

import android.util.Log
import android.view.View
import com.pellenex.freelivetv.movies.ui.recommendation.OttSelectActivity
import com.pellenex.freelivetv.movies.ui.splash.SplashActivity
import app.core.AppContext
import app.prefs.DeviceInfo
import livechannel.EventObserver
import app.auth.ApiClientFactory
import app.recommendation.OttSelectObserver
import requests.CreateUserRequest
import app.sports.SportsFragment
import app.splash.SplashRetryClickListener

/**
 * The app screens' branches of ClickActionListener (kinds 10, 14 and 15: onboarding, splash and
 * sports screens), moved here verbatim so the feed's listener needs none of those screens.
 * Nothing in the tree builds these kinds.
 */
class ClickActionListenerAppParts(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // A target that does not match its kind throws ClassCastException on the click; any kind
        // other than 10, 14 or 15 does nothing.
        when (actionType) {
            10 -> {
                // This mirrors branch 8 field for field but uses platformSelectViewModel, so a
                // change to one branch needs the same change in the other.
                val deviceInfo = DeviceInfo(target as OttSelectActivity)
                // The stored USER_ID fills both deviceId here and user_id further down, so the two
                // always carry the same value.
                val userId = target.sharedPrefUtil.getString("USER_ID")
                target.userDetails.deviceId = userId
                target.userDetails.country = target.sharedPrefUtil.getString("COUNTRY")
                target.userDetails.city = target.sharedPrefUtil.getString("CITY")
                target.userDetails.isp = target.sharedPrefUtil.getString("ISP")
                target.userDetails.ipAddress = target.sharedPrefUtil.getString("IP_ADDRESS")
                // The account names, advertising id and carrier come from the activity's
                // DeviceInfo, while OS version and model come from DeviceInfo's static helpers.
                target.userDetails.emailIds = deviceInfo.accountNames
                target.userDetails.adId = deviceInfo.advertisingId()
                target.userDetails.operator = deviceInfo.carrierName()
                target.userDetails.deviceOs = DeviceInfo.osVersion()
                target.userDetails.deviceModel = DeviceInfo.deviceName()
                target.userDetails.userLanguage =
                    target.sharedPrefUtil.getString("languages")
                // The FCM token is taken only when one is stored; otherwise userDetails keeps the
                // token it already held.
                if (target.sharedPrefUtil.getString("FCM_TOKEN") != null) {
                    target.userDetails.fcmToken =
                        target.sharedPrefUtil.getString("FCM_TOKEN")
                } else {
                    target.userDetails.fcmToken = target.userDetails.fcmToken
                }
                target.userDetails.app_version =
                    target.sharedPrefUtil.getString("APPVERSION")
                // package_id and os_platform are fixed literals, not read from preferences.
                target.userDetails.package_id = "movies.old.watched.free"
                target.userDetails.os_platform = "android"
                target.userDetails.user_id = target.sharedPrefUtil.getString("USER_ID")
                target.userDetails.loginMethod =
                    target.sharedPrefUtil.getString("login_method")
                target.userDetails.username = target.sharedPrefUtil.getString("username")
                // This replaces the account names set above with a one-item list of the stored
                // usermail, which may be null.
                target.userDetails.emailIds =
                    arrayListOf(target.sharedPrefUtil.getString("usermail"))
                target.userDetails.ottSelected =
                    target.sharedPrefUtil.getString("selected_ott")
                target.userDetails.genreSelected = target.sharedPrefUtil.getString("genres")
                target.userDetails.userProfilePhoto =
                    target.sharedPrefUtil.getString("user_profile_photo_url")
                val viewModel = target.platformSelectViewModel
                Log.d("ABC_V_createUser ", "v2/createUser")
                // AppContext.apiClient is replaced with a newly built client before the
                // create-user request is set on the view model.
                AppContext.apiClient = ApiClientFactory.create()
                viewModel.pendingRequest = CreateUserRequest(target.userDetails, viewModel, 1)
                // Both observers use target as lifecycle owner: the API response goes to
                // OttSelectObserver kind 2 and the result event to EventObserver kind 13.
                target.platformSelectViewModel.createUserApiResponse.observe(
                    target,
                    OttSelectObserver(target, 2)
                )
                target.platformSelectViewModel.createUserResult.observe(
                    target,
                    EventObserver(13)
                )
                // The screen finishes right after the observers are registered, without waiting
                // for the create-user answer.
                target.finish()
            }
            // The same kind number is passed on to SplashRetryClickListener.
            14 -> SplashRetryClickListener(target as SplashActivity, actionType).onClick(view)
            15 -> {
                (target as SportsFragment).sportsViewModel.refresh()
            }
        }
    }
}
