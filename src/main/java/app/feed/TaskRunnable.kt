package app.feed

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.safedk.android.utils.Logger
import app.seldador.ui.AlertListFragment
import app.seldador.ui.AlertViewCallback

/**
 * Runs one action chosen by type; data must be the object that type's branch casts to, or run
 * throws ClassCastException. The library tasks' types are in TaskRunnableLibraryParts; the screens' types
 * stand alone in PwaLoaderTask, app.player.PlayerTimeoutTask, app.exitdialog.ExitAdTask, app.tabs.TabTaskRunnable and app.podcast.FirstDrawTask.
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
            7 -> {
                val fragment = this.data as AlertListFragment
                CryptoApi().getSeldaDorViewEncrypted(
                    "/api/v4/crypto-alert-view",
                    AlertViewCallback(fragment)
                )
            }
            9 -> {
                val view = this.data as View
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }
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
