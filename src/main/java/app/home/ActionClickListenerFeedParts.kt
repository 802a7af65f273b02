package app.home

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.feed.databinding.AbstractSearchBinding
import app.home.ActionClickListener.Companion.safeStartActivity
import app.seldador.ui.CoinDetailFragment2
import app.seldador.ui.CommentsSheet
import app.seldador.ui.LocationPickerDialog
import app.seldador.ui.PadInputListener
import app.seldador.ui.ReportBottomSheet
import com.calvetec.newsfeedsdk.apicalls.SeldaDorApi
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import com.calvetec.newsfeedsdk.utils.PrefsProvider
import com.calvetec.pushsdk.PushNotificationService
import com.calvetec.pushsdk.TestNotificationsActivity

/**
 * The types of ActionClickListener that belong to the news-feed and push SDK screens (location
 * picker, search tips, crypto price alert, comment and report sheets, notification settings),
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
            2 ->{
                val changeLocation = key as NewsFeedList
                val changeLocation2 = LocationPickerDialog()
                changeLocation2.show(
                    NewsFeedList.findFragmentManager(changeLocation.getContext())!!,
                    "ChangeLocation"
                )
            }
            3 ->{
                (key as AbstractSearchBinding).container.visibility = View.GONE
                PrefsProvider.getPrefs()?.putBoolean("ISFIRSTUSE", false)
            }
            4 ->{
                (key as LocationPickerDialog).dismiss()
            }
            5 ->{
                val data = key as CoinDetailFragment2
                try {
                    // An empty price field does nothing. An exception from this check is ignored,
                    // and the steps below still run.
                    if ((data.binding.priceText as AppCompatTextView).text.length == 0)
                        return
                } catch (e: java.lang.Exception) {
                }
                (data.binding.alertCard as CardView).visibility = View.GONE
                (data.binding.alertProgress as ProgressBar).visibility = View.VISIBLE
                var min: Double? = null
                var max: Double? = null
                // A number that cannot be parsed, or a null currentPrice, puts the card back,
                // hides the progress and returns without sending a request.
                try {
                    // A target above currentPrice is sent as min, and any other value as max. With
                    // currentPrice 100, 120 gives min 120 and 80 gives max 80, and the other bound
                    // stays null.
                    if (java.lang.Double.parseDouble((data.binding.priceText as AppCompatTextView).text.toString()) > data.currentPrice!!)
                        min = java.lang.Double.parseDouble((data.binding.priceText as AppCompatTextView).text.toString()) else  max =
                        java.lang.Double.parseDouble((data.binding.priceText as AppCompatTextView).text.toString())
                } catch (e: java.lang.Exception) {
                    (data.binding.alertCard as CardView).visibility = View.VISIBLE
                    (data.binding.alertProgress as ProgressBar).visibility = View.GONE
                    return
                }
                SeldaDorApi().addSeldaDorEncrypted(
                    "/api/v4/crypto-alert-add", data.coinId,
                    min,
                    max,
                    PadInputListener(data)
                )
            }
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
