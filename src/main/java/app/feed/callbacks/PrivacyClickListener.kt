/*
 * Handles clicks on privacy controls, choosing what to do by kind. When kind is 0, it opens the
 * configured privacy policy URL in WebActivity. Any other value records consent in the location
 * config, notifies the config listeners and logs an analytics event. The companion's
 * safeStartActivity is the launch point, and it drops null intents.
 */
package app.feed.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.apicalls.ApiConfig
import com.calvetec.newsfeedsdk.utils.LocationUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.utils.Logger

class PrivacyClickListener(val context: Context, val kind:Int) : View.OnClickListener{

    override fun onClick(view: View?) {
        when(kind){
            0-> {
                var ctx = context
                var url = ApiConfig().getConfigModel(ctx).privacyPolicyUrl
                // If no privacy policy URL is configured, the click does nothing.
                url?.let {
                    val intent = Intent(ctx, com.calvetec.newsfeedsdk.activity.WebActivity::class.java)
                    intent.putExtra("link", it)
                    intent.putExtra("title", "Privacy Policy")
                    // NEW_TASK lets a non-activity Context start the screen. CLEAR_TOP clears any
                    // activities above an existing WebActivity in the task.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    safeStartActivity(ctx, intent)
                }
            }

            else -> {
                var ctx = context
                // The !! throws a NullPointerException when getConfig returns null, so this branch
                // needs a loaded config.
                val config = LocationUtils.getConfig()!!
                config.setValue("privacy_accepted",true)
                // Listeners are notified after the flag is stored, so each one reads the accepted
                // state.
                for (entry in AppConfig.listeners.entries) {
                    entry.value.onConfigChanged()
                }
                FirebaseAnalytics.getInstance(ctx).logEvent("Privacy_Policy_Allow", null)
            }
        }
    }

    companion object {
        // Logs the call and starts the activity unless the intent is null.
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
