package app.feed

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.calvetec.newsfeedsdk.apicalls.CryptoApi as SeldaDorApi
import com.google.firebase.perf.metrics.Trace
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.PlayEpisodeActivity
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity
import com.safedk.android.utils.Logger
import app.podcast.OnFirstDrawListener
import exitdialog.ExitAdListener
import app.exitdialog.ExitDialogFragment
import app.newsfeed.callbacks.PostDetailCallback2
import app.seldador.ui.AlertListFragment
import app.seldador.ui.AlertViewCallback as CryptoAlertViewCallback

/**
 * Runs one action chosen by type; data must be the object that type's branch casts to, or run
 * throws ClassCastException. The library tasks' types are in TaskRunnableLibraryParts.
 */
class TaskRunnable(target: Any, type: Int) : Runnable {
    val data: Any
    val type: Int

    init {
        this.data = target
        this.type = type
    }

    override fun run() {

        when (this.type) {
            0 -> (this.data as RecyclerView.ViewHolder).itemView.isEnabled = true
            1 -> (this.data as CricketTabsState).selectedPosition = -1
            2 -> {
                val activity = this.data as OttMovieDetailsActivity
                activity.prepareViews()
                activity.loadData()
            }
            3 -> {
                val activity = this.data as OttSeriesDetailsActivity
                activity.prepareViews()
                activity.loadData()
            }
            4 -> {
                val activity = this.data as PlayEpisodeActivity
                activity.binding.webView.evaluateJavascript(
                    "document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');",
                    null
                )
            }
            7 -> {
                val fragment = this.data as AlertListFragment
                SeldaDorApi().getSeldaDorViewEncrypted(
                    "/api/v4/crypto-alert-view",
                    CryptoAlertViewCallback(fragment)
                )
            }
            8 -> (this.data as DbMovieActivity).loadData()
            9 -> {
                val view = this.data as View
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }
            10 -> (this.data as DbPostActivity).loadData()
            13 -> {
                // Shows the already loaded native ad, or loads a new one.
                val fragment = this.data as ExitDialogFragment
                val nativeAdView = fragment.nativeAdView
                // A loaded ad is reused only if its view has children. The view is detached from
                // any old parent first, since addView throws IllegalStateException for a view that
                // already has one.
                if (nativeAdView != null && nativeAdView.childCount > 0) {
                    if (fragment.nativeAdView?.parent != null) {
                        val parent = fragment.nativeAdView?.parent
                        (parent as ViewGroup).removeAllViews()
                    }
                    (fragment.binding!!.adContainer as FrameLayout).removeAllViews()
                    (fragment.binding!!.adContainer as FrameLayout).addView(fragment.nativeAdView)
                    (fragment.binding!!.adContainer as FrameLayout).visibility = View.VISIBLE
                } else {
                    (fragment.binding!!.adContainer as FrameLayout).visibility = View.GONE
                    val loader = MaxNativeAdLoader(fragment.getString(2132017258), fragment.requireContext())
                    loader.setNativeAdListener(ExitAdListener(fragment, loader, 0))
                    loader.loadAd()
                }
            }
            16 -> {
                val activity = (this.data as PostDetailCallback2).activity
                // The current trace is stopped before a new "NativePage-TimeSpent" trace starts
                // and is stored on the activity.
                activity.currentTrace.stop()
                val trace = Trace.create("NativePage-TimeSpent")
                trace.start()
                activity.timeSpentTrace = trace
            }
            17 -> {
                val onFirstDrawListener = this.data as OnFirstDrawListener
                val view = onFirstDrawListener.view
                // Removing a listener from an observer that is no longer alive throws
                // IllegalStateException.
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnDrawListener(onFirstDrawListener)
                }
            }
            20 -> {
                val activity = this.data as TwitchGameActivity
                // The flag allows one launch per activity. Queued handler callbacks are removed
                // first so they do not run after the tab opens.
                if (!activity.customTabOpened) {
                    activity.customTabOpened = true
                    activity.mHandler.removeCallbacksAndMessages(null)
                    val builder = CustomTabsIntent.Builder()
                    builder.setToolbarColor(ContextCompat.getColor(activity, 2131099785))
                    builder.setShowTitle(true)
                    builder.setStartAnimations(activity, android.R.anim.fade_in, android.R.anim.fade_out)
                    builder.setExitAnimations(activity, android.R.anim.fade_in, android.R.anim.fade_out)
                    val intent = builder.build()
                    try {
                        // A failed launch is only logged. The flag stays set, so this branch never
                        // tries again.
                        launchUrlSafely(intent, activity, Uri.parse(activity.url))
                    } catch (e: Exception) {
                        Log.e(activity.tag, "likeOrDislikeApi: " + e.message)
                        e.printStackTrace()
                    }
                }
            }
            21 -> (this.data as YtGameActivity2).loadData()
            26 -> (this.data as LiveChannelActivity).loadData()
        }

    }

    companion object {
        @JvmStatic
        fun launchUrlSafely(
            p0: CustomTabsIntent,
            p1: Context,
            p2: Uri?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")

            // A null Uri skips the launch without an error.
            if (p2 == null) {
                return
            }
            p0.launchUrl(p1, p2)
        }
    }
}
