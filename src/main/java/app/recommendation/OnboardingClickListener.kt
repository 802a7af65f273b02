package app.recommendation

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import app.auth.ApiClientFactory
import app.core.AppContext
import app.prefs.DeviceInfo
import com.pellenex.freelivetv.movies.ui.recommendation.GenreSelectActivity
import com.pellenex.freelivetv.movies.ui.recommendation.MovieRecommendationActivity
import livechannel.EventObserver
import requests.CreateUserRequest

/**
 * The onboarding branches of the feed SDK's shared ClickActionListener (8 finish the genre edit
 * and re-create the user, 9 genres chosen -> movie swipe, 11 platforms chosen -> genres, 12 email
 * -> platforms), standing alone so that the onboarding screens do not wait for the feed screens of
 * that class. Same action types.
 */
class OnboardingClickListener(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            8 -> {
                val deviceInfo = DeviceInfo(target as GenreSelectActivity)
                val userId = target.sharedPrefUtil.getString("USER_ID")
                target.userDetails.deviceId = userId
                target.userDetails.country = target.sharedPrefUtil.getString("COUNTRY")
                target.userDetails.city = target.sharedPrefUtil.getString("CITY")
                target.userDetails.isp = target.sharedPrefUtil.getString("ISP")
                target.userDetails.ipAddress = target.sharedPrefUtil.getString("IP_ADDRESS")
                target.userDetails.emailIds = deviceInfo.accountNames
                target.userDetails.adId = deviceInfo.advertisingId()
                target.userDetails.operator = deviceInfo.carrierName()
                target.userDetails.deviceOs = DeviceInfo.osVersion()
                target.userDetails.deviceModel = DeviceInfo.deviceName()
                target.userDetails.userLanguage =
                    target.sharedPrefUtil.getString("languages")
                // A stored token replaces the current fcmToken. With none stored, the value
                // already in userDetails is kept.
                if (target.sharedPrefUtil.getString("FCM_TOKEN") != null) {
                    target.userDetails.fcmToken =
                        target.sharedPrefUtil.getString("FCM_TOKEN")
                } else {
                    target.userDetails.fcmToken = target.userDetails.fcmToken
                }
                target.userDetails.app_version =
                    target.sharedPrefUtil.getString("APPVERSION")
                target.userDetails.package_id = "movies.old.watched.free"
                target.userDetails.os_platform = "android"
                target.userDetails.user_id = target.sharedPrefUtil.getString("USER_ID")
                target.userDetails.loginMethod =
                    target.sharedPrefUtil.getString("login_method")
                target.userDetails.username = target.sharedPrefUtil.getString("username")
                target.userDetails.emailIds =
                    arrayListOf(target.sharedPrefUtil.getString("usermail"))
                target.userDetails.ottSelected =
                    target.sharedPrefUtil.getString("selected_ott")
                target.userDetails.genreSelected = target.sharedPrefUtil.getString("genres")
                target.userDetails.userProfilePhoto =
                    target.sharedPrefUtil.getString("user_profile_photo_url")
                val viewModel = target.genreSelectViewModel
                Log.d("ABC_V_createUser ", "v2/createUser")
                // This replaces the shared client in AppContext for every user of it, not only for
                // this request.
                AppContext.apiClient = ApiClientFactory.create()
                viewModel.pendingRequest = CreateUserRequest(target.userDetails, viewModel, 1)
                // Both observers are bound to target's lifecycle, and target is finished right
                // after they are registered.
                target.genreSelectViewModel.createUserApiResponse.observe(
                    target,
                    GenreActivityObserver(target, 2)
                )
                target.genreSelectViewModel.userData.observe(
                    target,
                    EventObserver(11)
                )
                target.finish()
            }
            9 -> {
                val genresSelected = (target as GenreSelectFragment).genresSelected
                // With no genre selected, only a toast is shown and the screen stays put.
                if (genresSelected.isEmpty()) {
                    Toast.makeText(
                        target.requireContext(),
                        "Select at-least 1 genre",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    val recommendationActivity = target.recommendationActivity
                    // A null recommendationActivity means the click silently does nothing.
                    recommendationActivity?.let {
                        it.startActivity(
                            Intent(
                                it,
                                MovieRecommendationActivity::class.java
                            )
                        )
                        // Finishing after the start removes the recommendation flow from the back
                        // stack, so Back does not return to it.
                        it.finish()
                    }
                }
            }
            11 -> {
                val recommendationActivity = (target as PlatformSelectFragment).recommendationActivity
                if (recommendationActivity != null) {
                    // The new fragment must receive recommendationActivity before it is shown. Its
                    // own button branch does nothing when that field is null.
                    recommendationActivity.replaceFragment(GenreSelectFragment().apply {
                        this.recommendationActivity = recommendationActivity
                    })
                }
            }
            12 -> {
                val emailFragment = (target as EmailInputFragment)
                // Throws if the fragment's binding has already been cleared.
                val viewBinding = emailFragment.binding!!
                val email = viewBinding.emailEditText.text.toString()
                val isEmailValid =
                    try {
                        // An exception during matching counts as invalid. An empty field does not
                        // match the pattern, so it shows the error instead of navigating.
                        android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
                    } catch (e: Exception) {
                        false
                    }
                if (isEmailValid) {
                    val recommendationActivity = emailFragment.recommendationActivity
                    if (recommendationActivity != null) {
                        // The activity reference is passed on for the same reason as in branch 11.
                        // Without it, the next screen's continue button is a no-op.
                        recommendationActivity.replaceFragment(
                            PlatformSelectFragment().apply {
                                this.recommendationActivity = recommendationActivity
                            })
                    }
                } else {
                    viewBinding.emailEditText.error = "email required!!"
                }
            }
        }
    }
}
