package app.home

import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.calvetec.newsfeedsdk.apicalls.SeldaDorApi
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import com.calvetec.newsfeedsdk.utils.PrefsProvider
import com.calvetec.pushsdk.PushNotificationService
import com.calvetec.pushsdk.TestNotificationsActivity
import com.inmobi.media.O6_2
import com.inmobi.media.k2_2
import com.inmobi.media.o8_2
import com.pellenex.freelivetv.movies.ui.WebViewActivity
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllSpecificGamesActivity
import com.pellenex.freelivetv.movies.ui.home.HomeFragment
import com.pellenex.freelivetv.movies.ui.language.LanguageActivity
import com.pellenex.freelivetv.movies.ui.movies.MoviesFragment
import com.pellenex.freelivetv.movies.ui.news.NewsFragment
import com.pellenex.freelivetv.movies.ui.others.OthersFragment
import com.safedk.android.utils.Logger
import app.seldador.ui.CoinDetailFragment2
import app.seldador.ui.CommentsSheet
import app.seldador.ui.LocationPickerDialog
import app.seldador.ui.PadInputListener
import app.seldador.ui.ReportBottomSheet
import app.feed.databinding.AbstractSearchBinding
import app.games.GamesFragment
import app.lifestyle.LifestyleFragment
import app.ott.OttHomeFragment
import L2.D_2
import L2.I_2
import L2.r_2
import L2.w
import L2.z_2
import V3.d_2
import V3.k_2
import V3.v_2

/**
 * type picks both the branch and the class that key is cast to. A mismatched pair throws
 * ClassCastException on click.
 */
class ActionClickListener(private val key : Any,private val type : Int): View.OnClickListener {
    /**
     * The service is not kept. This builds a type 15 listener around the activity.
     */
    constructor(service: PushNotificationService,screenActivity: TestNotificationsActivity) : this(screenActivity, 15){

    }
    override fun onClick(v : View){
        when(type){
            0 ->{
                val activity = key as WebViewActivity
                activity.onBackPressed()
            }
            1 ->{
                val navigationBar = key as DrawerLayout
                // Throws IllegalArgumentException when no drawer has the start gravity
                navigationBar.openDrawer(GravityCompat.START)
            }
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
            8 ->{
                D_2.a(key as D_2)
            }
            9 ->{
                val holder = key as r_2
                val controller = holder.k
                // Nothing changes when there is no player or it does not report command 29 as
                // available.
                if (controller.j0 == null || !controller.j0.isCommandAvailable(29)) {
                    return
                }
                val trackSelectionParameters = controller.j0.trackSelectionParameters
                controller.j0.trackSelectionParameters = trackSelectionParameters
                    .a()
                    .b(1)
                    .f(1)
                    .a()
                val selected =
                    controller.resources.getString(2132017446)
                controller.h.j[1] = selected
                controller.m.dismiss()
            }
            10 ->{
                val holder = key as w
                val position = holder.adapterPosition
                val controller = holder.e
                val listener = controller.B
                // Rows 0 and 1 open different targets with the same listener, and any other row
                // only dismisses.
                if (position == 0) {
                    listener.javaClass
                    controller.e(controller.i, listener)
                } else if (position == 1) {
                    listener.javaClass
                    controller.e(controller.k, listener)
                } else {
                    controller.m.dismiss()
                }
            }
            11 -> {
                val holder = key as z_2
                val controller = holder.k
                // Same guard as type 9 before the parameters are rebuilt.
                if (controller.j0 == null || !controller.j0.isCommandAvailable(29)) {
                    return
                }
                val trackSelectionParameters = controller.j0.trackSelectionParameters
                controller.j0.trackSelectionParameters = trackSelectionParameters
                    .a()
                    .b(3)
                    .d()
                    .a()
                controller.m.dismiss()
            }
            12 ->{
                val latestNewsPlayer = key as I_2
                // g() runs before either start, whichever view was clicked. A view with another id
                // only gets g().
                latestNewsPlayer.g()
                if (v.id == 2131362439)
                    latestNewsPlayer.q.start()
                else if (v.id == 2131362438)
                    latestNewsPlayer.r.start()
            }
            13 ->{
                (key as GamesFragment as GamesFragment).gamesViewModel.toggleLoading()
            }
            14 ->{
                (key as ViewAllSpecificGamesActivity).finish()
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
            16 ->{
                (key as HomeFragment as HomeFragment).apply {
                    homeViewModel.toggleLoading()
                    homeViewModel.featured.value = 1
                }
            }
            17 ->{
                (key as LanguageActivity).finishAffinity()
            }
            18 ->{
                val homeFeed = key as LifestyleFragment
                homeFeed.lifestyleViewModel.refresh()
            }
            19 ->{
                val addAllListener = key as MoviesFragment
                addAllListener.moviesViewModel.apply {
                    loadState.value = 2
                    toggleRefreshing()
                }
            }
            20 ->{
                val clearTextToVoice = key as d_2
                val editText = clearTextToVoice.i
                // With no edit text, nothing is cleared and q() is not called.
                if (editText != null) {
                    editText.text?.clear()
                    clearTextToVoice.q()
                }
            }
            21 ->{
                (key as k_2).u()
            }
            22 ->{
                val dealRemainingUses = key as v_2
                dealRemainingUses.f?.let {
                    // The cursor is read before the transformation method is swapped and put back
                    // after, since the swap can move it. A negative value means no selection and
                    // is not restored.
                    val selectionStart = it.selectionEnd
                    val mTransformationMethod = it.transformationMethod
                    if (mTransformationMethod is PasswordTransformationMethod) {
                        dealRemainingUses.f!!.transformationMethod = null
                    } else {
                        dealRemainingUses.f!!.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (selectionStart >= 0) {
                        dealRemainingUses.f!!.setSelection(selectionStart)
                    }
                    dealRemainingUses.q()
                }
            }
            23 ->{
                val itemClickWithAction = key as NewsFragment
                itemClickWithAction.newsViewModel.refresh()
            }
            24 ->{
                val itemLongClickWithAction = key as OthersFragment
                itemLongClickWithAction.othersViewModel.refresh()
            }
            25 ->{
                O6_2.a(key as O6_2, v)
            }
            26 ->{
                k2_2.a(key as k2_2, v)
            }
            27 ->{
                o8_2.a(key as o8_2, v)
            }
            28 ->{
                val regionListener = key as OttHomeFragment
                regionListener.ottViewModel.movieBannerTrigger.value = 2
                regionListener.ottViewModel.refresh()
            }
            else ->{
                // Any type not listed above, including negatives, lands here and needs key to be a
                // MaxNativeAd.
                MaxNativeAdView.b(key as MaxNativeAd,v)
            }
        }
    }

    companion object {
        // Logs the call for SafeDK, then starts the activity; a null intent is ignored
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written even when intent is null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
