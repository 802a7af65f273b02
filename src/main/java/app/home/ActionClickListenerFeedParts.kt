package app.home

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.feed.databinding.AbstractSearchBinding
import app.home.ActionClickListener.Companion.safeStartActivity
import app.seldador.ui.CoinAlertFragment
import app.seldador.ui.CommentsSheet
import app.seldador.ui.PadInputListener
import app.seldador.ui.ReportBottomSheet
import com.calvetec.newsfeedsdk.apicalls.SeldaDorApi
import com.calvetec.newsfeedsdk.utils.PrefsProvider
import com.calvetec.pushsdk.PushNotificationService
import com.calvetec.pushsdk.TestNotificationsActivity

/**
 * The types of ActionClickListener that belong to the news-feed and push SDK screens (search tips,
 * crypto price alert, comment and report sheets, notification settings; the location picker's are
 * in app.seldador.ui.ActionClickListenerLocationParts, beside the picker),
 * moved here verbatim so that the app's pages do not wait for those screens. type picks both the
 * branch and the class that key is cast to.
 */
class ActionClickListenerFeedParts(private val key : Any,private val type : Int): View.OnClickListener {
    /**
     * The service is not kept. This builds a type 15 listener around the activity.
     */
    constructor(service: PushNotificationService,screenActivity: TestNotificationsActivity) : this(screenActivity, 15){

    }
    override fun onClick(v : View){
        when(type){
            3 ->{
                (key as AbstractSearchBinding).container.visibility = View.GONE
                PrefsProvider.getPrefs()?.putBoolean("ISFIRSTUSE", false)
            }
            5 -> app.seldador.ui.CoinAlertClickListener(key, type).onClick(v)
            6 ->{
                (key as CommentsSheet).dismiss()
            }
            7 ->{
                (key as ReportBottomSheet).dismiss()
            }
            15 ->{
                val notificationsActivity = key as TestNotificationsActivity
                val intent = Intent()
                // Both the older app_package/app_uid extras and EXTRA_APP_PACKAGE are set, so
                // notification settings open for this app across Android versions.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", notificationsActivity.packageName)
                intent.putExtra("app_uid", notificationsActivity.applicationInfo.uid)
                intent.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    notificationsActivity.packageName
                )
                safeStartActivity(notificationsActivity, intent)
                }
        }
    }
}
