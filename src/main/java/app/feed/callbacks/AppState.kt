package app.feed.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.podcast.AppConfig
import android.graphics.Typeface
import android.view.View
import android.widget.Toast
import app.callbacks2.FeedAction
import app.callbacks4.CallbackHandler
import app.model.Interest
import app.model.LanguageItem
import app.model.FeedUserDetails
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The news-feed SDK's state for the whole process: the host app's context and name, the feed's
 * font, the user's languages and interests, and the views waiting for the SDK to be ready.
 * Creating an instance starts nothing by itself; the SDK becomes ready once AuthSocket has its
 * token (see [onReady]).
 */
class AppState {

    /**
     * Records the intent the app was launched with (a push or a deep link names the feed tab or
     * post to open), for the feed to read once it is built. fromLink tells that the intent came
     * from a link.
     */
    fun launch(activity: Activity, intent: Intent?, fromLink: Boolean) {
        appContext = activity.applicationContext
        if (intent != null) {
            if (fromLink) intent.putExtra("fromLink", true)
            AppConfig.launchIntent = intent
        }
        // The push token goes to the API with the user (PushTokenListener, CallbackHandler 15).
        FirebaseMessaging.getInstance().token.addOnCompleteListener(PushTokenListener(CallbackHandler(AppConfig.getInstance(), activity)) as OnCompleteListener<String>)
    }

    /** [launch] as the SDK's ready callback calls it (no link data). */
    fun processIntent(activity: Activity, intent: Intent?, linkData: Any?, fromLink: Boolean) =
        launch(activity, intent, fromLink)

    companion object {
        @JvmField
        var context: Context? = null

        @JvmField
        var appContext: Context? = null

        @JvmField
        var appName: String = ""

        /** Actions of the podcast notification are this prefix plus the action's name. */
        @JvmField
        var actionPrefix: String = ""

        @JvmField
        var font: Typeface? = null

        /** The font under the name the font request's callback sets it by; fontLoading while one is asked for. */
        var typeface: Typeface?
            get() = font
            set(value) { font = value }

        @JvmField
        var fontLoading: Boolean = false

        /** The device's push token (kept as the SDK's PUSH_TOKEN) and the SDK's preferences. */
        @JvmField
        var pushToken: String = ""

        val appConfig: AppConfig? get() = AppConfig.getInstance()

        @JvmField
        var countryCode: String? = null

        @JvmField
        var isReady: Boolean = false

        @JvmField
        var showAds: Boolean = false

        @JvmField
        var adRefreshSeconds: Long = 30

        @JvmField
        var shareText: String = ""

        @JvmField
        var shareMessage: String = ""

        /** The share title the host app gives (= [shareText]). */
        var shareTitle: String
            get() = shareText
            set(value) { shareText = value }

        fun setShareMessage(message: String) {
            shareMessage = message
        }

        @JvmField
        var user: FeedUserDetails.User? = null

        /** All languages the feed offers, and the ones the user reads. */
        @JvmField
        var languages: ArrayList<LanguageItem> = ArrayList()

        @JvmField
        var selectedLanguages: ArrayList<LanguageItem> = ArrayList()

        /** All interests, the ones the user picked, and the ones saved for the tabs. */
        @JvmField
        var interests: ArrayList<Interest> = ArrayList()

        @JvmField
        var selectedInterests: ArrayList<Interest> = ArrayList()

        @JvmField
        var savedInterests: List<Interest?>? = null

        @JvmField
        var interestsUpdated: Boolean = false

        /** The languages and interests as the update-user request sends them. */
        val userPreferences: ArrayList<LanguageItem> get() = selectedLanguages
        val userKey: ArrayList<Interest> get() = selectedInterests

        /**
         * Screens (by screenType, "feed" for the feed) whose content changed elsewhere, so they
         * reload when shown again.
         */
        @JvmField
        val screensToRefresh: HashMap<String, Boolean> = HashMap()
        val refreshRequired: HashMap<String, Boolean> get() = screensToRefresh
        val refreshedScreens: HashMap<String, Boolean> get() = screensToRefresh
        val p: HashMap<String, Boolean> get() = screensToRefresh
        val updatedScreens: HashMap<String, Boolean> get() = screensToRefresh

        /** Run once, on the main thread, when the SDK becomes ready. */
        @JvmField
        val callbacks: ArrayList<FeedAction> = ArrayList()

        /** Called by the SDK's start once AuthSocket is authenticated. */
        @JvmStatic
        fun onReady() {
            isReady = true
            val waiting = ArrayList(callbacks)
            callbacks.clear()
            for (callback in waiting) callback.onCallback()
        }

        @JvmStatic
        fun displaySnackBar(context: Context, message: String) {
            val activity = context as? Activity
            val root: View? = activity?.findViewById(android.R.id.content)
            if (root != null) {
                Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
